/*
 * For the statement list, pull-to-refresh does nothing. Load-more waits one second and then loads
 * the next page through StatementListLoadHandler.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class StatementListRefreshListener implements PullToRefreshListener
{
  final UStatementListActivity activity;
  
  StatementListRefreshListener(UStatementListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {}
  
  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
  {
    // A new Handler is made for each load-more and bound to the calling thread's looper.
    new StatementListLoadHandler(this).sendEmptyMessageDelayed(0, 1000L);
  }
}
