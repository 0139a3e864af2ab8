/*
 * Closes the recharge statement screen by finishing the activity when its view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class RechargeStatementCloseListener implements View.OnClickListener
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementCloseListener(UStatementRechargeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
