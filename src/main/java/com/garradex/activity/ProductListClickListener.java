/*
 * Click listener that keeps a reference to the product list activity but ignores every click.
 */
package com.garradex.activity;

import android.view.View;

class ProductListClickListener implements View.OnClickListener
{
  final UProductListActivity activity;
  
  ProductListClickListener(UProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
