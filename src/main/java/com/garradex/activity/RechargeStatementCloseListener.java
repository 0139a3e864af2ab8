package com.garradex.activity;

import android.view.View;

/**
 * Closes the recharge statement screen on click by finishing its activity.
 */
class RechargeStatementCloseListener implements View.OnClickListener
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementCloseListener(UStatementRechargeActivity paramUStatementRechargeActivity)
  {
    this.activity = paramUStatementRechargeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
