/*
 * Writes a chosen date range into the recharge filter. The start date goes into the min field and
 * the end date into the max field, each formatted by URechargeFragment.formatDate; the view and
 * tag arguments are not used.
 */
package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DateSelectListener;

import java.util.Date;

class RechargeDateListener implements DateSelectListener
{
  final URechargeFragment fragment;
  
  RechargeDateListener(URechargeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDateSelected(Date start, Date end, TextView view, String tag)
  {
    this.fragment.minPriceText.setText(URechargeFragment.formatDate(start));
    this.fragment.maxPriceText.setText(URechargeFragment.formatDate(end));
  }
}
