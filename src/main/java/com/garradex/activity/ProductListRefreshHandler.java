/*
 * Reloads the product list when its delayed message arrives. It first sets suppressErrors on the
 * activity, then has the presenter load products again.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class ProductListRefreshHandler extends Handler
{
  final ProductListRefreshListener refresher;
  
  ProductListRefreshHandler(ProductListRefreshListener refresher)
  {
    this.refresher = refresher;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    this.refresher.activity.suppressErrors = true;
    this.refresher.activity.presenter.loadProducts(this.refresher.activity);
  }
}
