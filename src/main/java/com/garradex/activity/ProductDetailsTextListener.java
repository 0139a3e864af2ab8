/*
 * Routes toast requests from a toast callback to the product details activity's showError instead
 * of a toast.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class ProductDetailsTextListener implements ToastCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsTextListener(UProductDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onToast(String text)
  {
    this.activity.showError(text);
  }
}
