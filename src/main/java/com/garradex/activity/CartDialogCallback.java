package com.garradex.activity;

import com.garradex.util.ErrorListener;

/**
 * Errors from the SKU dialog appear as the fragment's tip dialog.
 */
class CartDialogCallback implements ErrorListener
{
  final CartItemListener parent;
  
  CartDialogCallback(CartItemListener paramCartItemListener)
  {
    this.parent = paramCartItemListener;
  }
  
  @Override
  public void onError(String paramString)
  {
    this.parent.fragment.showTipDialog(paramString);
  }
}
