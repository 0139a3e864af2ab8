/*
 * Handles the photo source choice for a refund. Choosing photos opens TestPicActivity with a
 * MAX_IMAGE extra of 10, and choosing the camera calls the activity's openCamera.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.util.PhotoSelectListener;

class RefundPicListener implements PhotoSelectListener
{
  final URefundActivity activity;
  
  RefundPicListener(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPhotoSelected()
  {
    Intent intent = new Intent(this.activity.context, TestPicActivity.class);
    intent.putExtra("MAX_IMAGE", 10);
    this.activity.startActivity(intent);
  }
  
  @Override
  public void onCameraSelected()
  {
    this.activity.openCamera();
  }
}
