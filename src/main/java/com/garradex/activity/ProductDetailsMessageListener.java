package com.garradex.activity;

import com.garradex.util.MessageCallback;

/**
 * Incoming message text is shown through the activity's showError, so it appears as an error.
 */
class ProductDetailsMessageListener implements MessageCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsMessageListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void show(String paramString)
  {
    this.activity.showError(paramString);
  }
}
