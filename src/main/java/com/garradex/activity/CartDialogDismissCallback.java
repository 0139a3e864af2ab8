/*
 * When the cart's SKU dialog reports an add, has the cart presenter refresh the cart, passing
 * false as its flag.
 */
package com.garradex.activity;

import com.garradex.util.AddedToCartListener;

class CartDialogDismissCallback implements AddedToCartListener
{
  final CartItemListener parent;
  
  CartDialogDismissCallback(CartItemListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAddedToCart(String message)
  {
    this.parent.fragment.presenter.refreshCart(false);
  }
}
