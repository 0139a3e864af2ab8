package com.garradex.activity;

import com.garradex.util.ResponseCallback;

class RechargeStatementCallback extends ResponseCallback<String>
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementCallback(UStatementRechargeActivity paramUStatementRechargeActivity)
  {
    this.activity = paramUStatementRechargeActivity;
  }
  
  @Override
  public void onFailure(Exception paramException)
  {
    // Loading is dismissed on failure as well as on success.
    this.activity.dismissLoading();
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    this.activity.dismissLoading();
    // An empty body is not parsed.
    if (!paramString.equals("")) {
      this.activity.parseRechargeInfo(paramString);
    }
  }
}
