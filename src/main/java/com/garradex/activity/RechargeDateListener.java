package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.DateSelectListener;

import java.util.Date;

class RechargeDateListener implements DateSelectListener
{
  final URechargeFragment fragment;
  
  RechargeDateListener(URechargeFragment paramURechargeFragment)
  {
    this.fragment = paramURechargeFragment;
  }
  
  /**
   * First date goes to minPriceText, second to maxPriceText, both through formatDate; the view and
   * string arguments are unused.
   */
  @Override
  public void onDateSelected(Date paramDate1, Date paramDate2, TextView paramTextView, String paramString)
  {
    this.fragment.minPriceText.setText(URechargeFragment.formatDate(paramDate1));
    this.fragment.maxPriceText.setText(URechargeFragment.formatDate(paramDate2));
  }
}
