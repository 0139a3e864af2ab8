package com.garradex.activity;

import android.view.View;

/**
 * The 确定 of 是否清空购物车 empties the cart.
 */
class CartClickListener implements View.OnClickListener
{
  final UShopCartFragment fragment;
  
  CartClickListener(UShopCartFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    this.fragment.presenter.clearCart();
  }
}
