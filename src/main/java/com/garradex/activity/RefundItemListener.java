/*
 * Turns refund line events into presenter calls. A view click removes the item at its position,
 * while a body click or delete calls increaseReturn or decreaseReturn. A count change opens a
 * quantity dialog seeded with the current count, and RefundDialogCallback applies the answer.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.OrderBodyListener;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.SaveCartDialog;

class RefundItemListener implements OrderBodyListener
{
  final URefundActivity activity;
  
  RefundItemListener(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onViewClick(View view, int position)
  {
    this.activity.presenter.removeItem(position);
  }
  
  @Override
  public void onBodyClick(UOrderDetails.orderBody body)
  {
    this.activity.presenter.increaseReturn(body);
  }
  
  @Override
  public void onCountChange(UOrderDetails.orderBody body, int count)
  {
    // The count is turned into text, so 3 shows as "3" in the dialog.
    new SaveCartDialog(this.activity.context, count + "").show(new RefundDialogCallback(this, body));
  }
  
  @Override
  public void onBodyDelete(UOrderDetails.orderBody body)
  {
    this.activity.presenter.decreaseReturn(body);
  }
}
