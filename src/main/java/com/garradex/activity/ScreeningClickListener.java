/*
 * Handles the screening panel's two buttons. Reset unchecks the category and brand lists, resets
 * the fragment's filters and clears the shared ScreeningManager. Confirm closes the popup and
 * submits the category id with the selected filters and values.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.ScreeningManager;
import com.lamzuan.u.R;

class ScreeningClickListener implements View.OnClickListener
{
  final UScreeningFragment fragment;
  
  ScreeningClickListener(UScreeningFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.tv_reset)
    {
      this.fragment.categoryAdapter.setChecked(false);
      this.fragment.brandAdapter.setChecked(false);
      this.fragment.resetFilters();
      ScreeningManager.getInstance().clear();
    }
    else if (v.getId() == R.id.tv_sure)
    {
      this.fragment.filterPopup.dismiss();
      this.fragment.callback.submit(this.fragment.categoryId, this.fragment.getSelectedFilters(), this.fragment.getSelectedValues());
    }
  }
}
