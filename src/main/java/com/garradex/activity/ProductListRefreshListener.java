/*
 * On pull-to-refresh, schedules a product reload through ProductListRefreshHandler one second
 * later. Loading more does nothing.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class ProductListRefreshListener implements PullToRefreshListener
{
  final UProductListActivity activity;
  
  ProductListRefreshListener(UProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
  {
    // A new Handler is made for each pull and bound to the calling thread's looper, so the reload
    // runs on that thread.
    new ProductListRefreshHandler(this).sendEmptyMessageDelayed(0, 1000L);
  }
  
  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {}
}
