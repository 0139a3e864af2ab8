package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.OrderBodyListener;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.SaveCartDialog;

/**
 * Forwards refund list item events to the presenter.
 */
class RefundItemListener implements OrderBodyListener
{
  final URefundActivity activity;
  
  RefundItemListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onViewClick(View paramView, int paramInt)
  {
    this.activity.presenter.removeItem(paramInt);
  }
  
  @Override
  public void onBodyClick(UOrderDetails.orderBody paramorderBody)
  {
    this.activity.presenter.increaseReturn(paramorderBody);
  }
  
  @Override
  public void onCountChange(UOrderDetails.orderBody paramorderBody, int paramInt)
  {
    // Count edits go through SaveCartDialog, seeded with the current count as text; the confirmed
    // amount returns through RefundDialogCallback for this body.
    new SaveCartDialog(this.activity.context, paramInt + "").show(new RefundDialogCallback(this, paramorderBody));
  }
  
  @Override
  public void onBodyDelete(UOrderDetails.orderBody paramorderBody)
  {
    this.activity.presenter.decreaseReturn(paramorderBody);
  }
}
