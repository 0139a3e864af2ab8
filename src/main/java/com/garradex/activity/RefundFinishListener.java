package com.garradex.activity;

import android.view.View;

/**
 * Closes the refund screen on click by finishing its activity.
 */
class RefundFinishListener implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundFinishListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
