package com.garradex.activity;

import android.content.Intent;

import com.garradex.util.PhotoSelectListener;

class RefundPicListener implements PhotoSelectListener
{
  final URefundActivity activity;
  
  RefundPicListener(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onPhotoSelected()
  {
    Intent localIntent = new Intent(this.activity.context, TestPicActivity.class);
    // Gallery selection is capped at 10 images through the "MAX_IMAGE" extra.
    localIntent.putExtra("MAX_IMAGE", 10);
    this.activity.startActivity(localIntent);
  }
  
  @Override
  public void onCameraSelected()
  {
    // Camera choice goes to the activity's openCamera.
    this.activity.openCamera();
  }
}
