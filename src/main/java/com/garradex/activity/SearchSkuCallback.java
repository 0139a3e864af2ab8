/*
 * Redraws the search results adapter once the attribute dialog reports a cart result; the message
 * text is ignored.
 */
package com.garradex.activity;

import com.garradex.util.CartCallback;

class SearchSkuCallback implements CartCallback
{
  final SearchResultListener parent;
  
  SearchSkuCallback(SearchResultListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onCartMessage(String result)
  {
    this.parent.activity.productAdapter.notifyDataSetChanged();
  }
}
