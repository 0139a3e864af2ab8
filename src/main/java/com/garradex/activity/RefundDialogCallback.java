package com.garradex.activity;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.SaveCartListener;

/**
 * Keeps the order body being edited so a confirmed amount is applied to that body; errors become
 * activity messages.
 */
class RefundDialogCallback implements SaveCartListener
{
  final RefundItemListener parent;
  private final UOrderDetails.orderBody body;
  
  RefundDialogCallback(RefundItemListener paramRefundItemListener, UOrderDetails.orderBody paramorderBody)
  {
    this.parent = paramRefundItemListener;
    this.body = paramorderBody;
  }
  
  @Override
  public void onAmountConfirmed(int paramInt)
  {
    this.parent.activity.presenter.setReturnAmount(this.body, paramInt);
  }
  
  @Override
  public void onError(String paramString)
  {
    this.parent.activity.showMessage(paramString);
  }
}
