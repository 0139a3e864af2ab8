package com.garradex.activity;

import android.view.View;

import com.garradex.util.ResponseCallback;

class RechargeQueryCallback extends ResponseCallback<String>
{
  final URechargeFragment fragment;
  private final View view;
  
  RechargeQueryCallback(URechargeFragment paramURechargeFragment, View paramView)
  {
    this.fragment = paramURechargeFragment;
    this.view = paramView;
  }
  
  /**
   * A failure is ignored and the view is left as it was.
   */
  @Override
  public void onFailure(Exception paramException) {}
  
  @Override
  public void onSuccess(String paramString)
  {
    // An empty response is skipped; only non-empty text is parsed, together with the stored view.
    if (!paramString.equals("")) {
      this.fragment.onBillListResponse(paramString, this.view);
    }
  }
}
