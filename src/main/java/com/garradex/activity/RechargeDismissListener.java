/*
 * When the filter popup closes, resets it and sets its background alpha back to 1.0, which is
 * fully opaque.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class RechargeDismissListener implements PopupWindow.OnDismissListener
{
  final URechargeFragment fragment;
  
  RechargeDismissListener(URechargeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDismiss()
  {
    this.fragment.filterPopup.reset();
    this.fragment.filterPopup.setBackgroundAlpha(1.0F);
  }
}
