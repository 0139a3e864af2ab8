package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked list position straight to the presenter; the view and row id are unused.
 */
class RefundItemClickListener implements AdapterView.OnItemClickListener
{
  final URefundActivity activity;
  
  RefundItemClickListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.presenter.onImageClick(paramInt);
  }
}
