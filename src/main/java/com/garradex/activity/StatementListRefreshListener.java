package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

/**
 * Pull-down refresh does nothing; load-more requests the next page after a 1000 ms delay.
 */
class StatementListRefreshListener implements PullToRefreshListener
{
  final UStatementListActivity activity;
  
  StatementListRefreshListener(UStatementListActivity paramUStatementListActivity)
  {
    this.activity = paramUStatementListActivity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout paramPullToRefreshLayout) {}
  
  @Override
  public void onLoadMore(PullToRefreshLayout paramPullToRefreshLayout)
  {
    new StatementListLoadHandler(this).sendEmptyMessageDelayed(0, 1000L);
  }
}
