/*
 * Receives the bill list response for the recharge filter and hands any non-empty body, with the
 * view given at construction, to the fragment. Failures are ignored.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.ResponseCallback;

class RechargeQueryCallback extends ResponseCallback<String>
{
  final URechargeFragment fragment;
  private final View view;
  
  RechargeQueryCallback(URechargeFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }
  
  @Override
  public void onFailure(Exception e) {}
  
  @Override
  public void onSuccess(String response)
  {
    if (!response.equals("")) {
      this.fragment.onBillListResponse(response, this.view);
    }
  }
}
