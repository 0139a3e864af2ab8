/*
 * Forwards an adapter-view item tap on the refund screen to the presenter's onImageClick with the
 * tapped position.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class RefundItemClickListener implements AdapterView.OnItemClickListener
{
  final URefundActivity activity;
  
  RefundItemClickListener(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.presenter.onImageClick(position);
  }
}
