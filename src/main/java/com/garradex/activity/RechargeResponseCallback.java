/*
 * Receives the server's answer for the bank-transfer recharge screen and passes any non-empty
 * body, with the view it should fill, to the activity's parseRecharge.
 */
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

  RechargeResponseCallback(UOtherRechargeActivity activity, View parent)
  {
    this.activity = activity;
    this.parent = parent;
  }

  @Override
  public void onFailure(Exception e)
  {
    this.activity.dismissLoading();
  }

  @Override
  public void onSuccess(String response)
  {
    this.activity.dismissLoading();
    // An empty body is not parsed, so the screen keeps what it already shows.
    if (!response.equals("")) {
      this.activity.parseRecharge(response, this.parent);
    }
  }
}
