/*
 * Answers the quantity dialog for one order body line. A confirmed amount becomes that line's
 * return amount through the presenter, and errors go to the refund activity's showMessage.
 */
package com.garradex.activity;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.SaveCartListener;

class RefundDialogCallback implements SaveCartListener
{
  final RefundItemListener parent;
  private final UOrderDetails.orderBody body;
  
  RefundDialogCallback(RefundItemListener parent, UOrderDetails.orderBody body)
  {
    this.parent = parent;
    this.body = body;
  }
  
  @Override
  public void onAmountConfirmed(int amount)
  {
    this.parent.activity.presenter.setReturnAmount(this.body, amount);
  }
  
  @Override
  public void onError(String message)
  {
    this.parent.activity.showMessage(message);
  }
}
