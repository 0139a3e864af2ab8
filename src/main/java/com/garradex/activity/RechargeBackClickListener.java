package com.garradex.activity;

import android.view.View;

/**
 * Closes the bank-transfer recharge screen on click by finishing its activity.
 */
class RechargeBackClickListener implements View.OnClickListener
{
  final UOtherRechargeActivity activity;

  RechargeBackClickListener(UOtherRechargeActivity paramUOtherRechargeActivity)
  {
    this.activity = paramUOtherRechargeActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
