/*
 * Click listener that keeps a reference to the refund activity but ignores every click.
 */
package com.garradex.activity;

import android.view.View;

class RefundNoopClickListener implements View.OnClickListener
{
  final URefundActivity activity;
  
  RefundNoopClickListener(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
