package com.garradex.activity;

import android.view.View;

import com.garradex.util.ResponseCallback;

/**
 * The recharge information for the bank-transfer screen; the loading dialog closes either way.
 */
class RechargeResponseCallback extends ResponseCallback<String>
{
  final UOtherRechargeActivity activity;
  private final View parent;

  RechargeResponseCallback(UOtherRechargeActivity paramUOtherRechargeActivity, View paramView)
  {
    this.activity = paramUOtherRechargeActivity;
    this.parent = paramView;
  }

  @Override
  public void onFailure(Exception paramException)
  {
    this.activity.dismissLoading();
  }

  @Override
  public void onSuccess(String paramString)
  {
    this.activity.dismissLoading();
    // An empty body is not parsed.
    if (!paramString.equals("")) {
      this.activity.parseRecharge(paramString, this.parent);
    }
  }
}
