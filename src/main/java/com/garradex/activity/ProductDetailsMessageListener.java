/*
 * Passes messages from a message callback to the product details activity's showError, so they
 * appear as errors.
 */
package com.garradex.activity;

import com.garradex.util.MessageCallback;

class ProductDetailsMessageListener implements MessageCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsMessageListener(UProductDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void show(String msg)
  {
    this.activity.showError(msg);
  }
}
