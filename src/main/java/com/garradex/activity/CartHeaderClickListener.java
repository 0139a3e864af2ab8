/*
 * Click listener that keeps a reference to the cart fragment but does nothing when clicked.
 */
package com.garradex.activity;

import android.view.View;

class CartHeaderClickListener implements View.OnClickListener
{
  final UShopCartFragment fragment;
  
  CartHeaderClickListener(UShopCartFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {}
}
