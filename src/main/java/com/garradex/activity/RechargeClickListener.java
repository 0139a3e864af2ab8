/*
 * Handles clicks in the recharge filter panel. Reset clears both option lists and the inputs, and
 * confirm sends the checked term and type ids with the min and max values to the filter callback.
 * Each of the two price fields opens the filter popup's calendar.
 */
package com.garradex.activity;

import android.util.Log;
import android.view.View;

import com.lamzuan.u.R;

import java.util.Date;

class RechargeClickListener implements View.OnClickListener
{
  final URechargeFragment fragment;
  
  RechargeClickListener(URechargeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.tv_reset)
    {
      this.fragment.termAdapter.setAllChecked(false);
      this.fragment.typeAdapter.setAllChecked(false);
      this.fragment.clearInputs();
    }
    else if (v.getId() == R.id.tv_sure)
    {
      // -1 means nothing is selected in the adapter
      int termPosition = this.fragment.termAdapter.getCheckedPosition();
      // Maps the checked position to an id: position 2 sends the term_id of termPeriods entry 2,
      // while -1 sends an empty id.
      String termId = termPosition != -1 ? this.fragment.termPeriods.get(termPosition).term_id : "";
      int typePosition = this.fragment.typeAdapter.getCheckedPosition();
      // Bill types follow the same rule as terms, keyed by the type adapter's checked position.
      String typeId = typePosition != -1 ? this.fragment.billTypes.get(typePosition).type_id : "";
      this.fragment.filterCallback.submitQuery(termId, this.fragment.getMinPrice(), this.fragment.getMaxPrice(), typeId);
    }
    else if (v.getId() == R.id.et_minprice)
    {
      Log.i("rrcc", "开始时间");
      this.fragment.filterPopup.showCalendar(this.fragment.minPriceText, 80, 0, 0, new Date(), this.fragment.minPriceText, "1");
    }
    else if (v.getId() == R.id.et_maxprice)
    {
      this.fragment.filterPopup.showCalendar(this.fragment.minPriceText, 80, 0, 0, new Date(), this.fragment.minPriceText, "1");
    }
  }
}
