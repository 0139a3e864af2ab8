/*
 * Once the product list's attribute dialog reports a cart result, redraws the list adapter; the
 * message text itself is ignored.
 */
package com.garradex.activity;

import com.garradex.util.CartCallback;

class ProductListSkuCallback implements CartCallback
{
  final ProductListItemListener parent;
  
  ProductListSkuCallback(ProductListItemListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onCartMessage(String result)
  {
    this.parent.activity.adapter.notifyDataSetChanged();
  }
}
