/*
 * Click listener that keeps a reference to the search activity but ignores clicks.
 */
package com.garradex.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
  final USearchActivity activity;
  
  SearchClickListener(USearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
