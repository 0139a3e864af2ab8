/*
 * Closes the loading indicator on every reply, then, on a successful non-empty body, has the
 * activity parse the recharge info.
 */
package com.garradex.activity;

import com.garradex.util.ResponseCallback;

class RechargeStatementCallback extends ResponseCallback<String>
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementCallback(UStatementRechargeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure(Exception e)
  {
    this.activity.dismissLoading();
  }
  
  @Override
  public void onSuccess(String response)
  {
    // Because loading is dismissed first, it closes even when the body is empty or parsing throws.
    this.activity.dismissLoading();
    if (!response.equals("")) {
      this.activity.parseRechargeInfo(response);
    }
  }
}
