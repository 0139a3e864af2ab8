/*
 * Forwards error messages from the cart's SKU dialog to the cart fragment, which shows each one in
 * a tip dialog.
 */
package com.garradex.activity;

import com.garradex.util.ErrorListener;

class CartDialogCallback implements ErrorListener
{
  final CartItemListener parent;
  
  CartDialogCallback(CartItemListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onError(String message)
  {
    this.parent.fragment.showTipDialog(message);
  }
}
