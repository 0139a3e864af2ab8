package com.garradex.activity;

import android.view.View;

/**
 * Each click flips the cart presenter's edit mode.
 */
class CartClickListener implements View.OnClickListener
{
  final UShopCartFragment fragment;
  
  CartClickListener(UShopCartFragment paramUShopCartFragment)
  {
    this.fragment = paramUShopCartFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.presenter.toggleEditMode();
  }
}
