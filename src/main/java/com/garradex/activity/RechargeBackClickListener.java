package com.garradex.activity;

import android.view.View;

/**
 * Closes the bank-transfer recharge screen on click by finishing its activity.
 */
class RechargeBackClickListener implements View.OnClickListener
{
  final UOtherRechargeActivity activity;

  RechargeBackClickListener(UOtherRechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
