/*
 * Closes the refund screen by finishing the activity when its view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class RefundFinishListener implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundFinishListener(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
