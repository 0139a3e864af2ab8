/*
 * Click listener that keeps a reference to the product details activity but ignores every click.
 */
package com.garradex.activity;

import android.view.View;

class ProductDetailsClickListener implements View.OnClickListener
{
  final UProductDetailsActivity activity;
  
  ProductDetailsClickListener(UProductDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
