package com.garradex.activity;

import android.view.View;

/**
 * Click handler with an empty body; clicks on its view do nothing.
 */
class SearchClickListener implements View.OnClickListener
{
  final USearchActivity activity;
  
  SearchClickListener(USearchActivity paramUSearchActivity)
  {
    this.activity = paramUSearchActivity;
  }
  
  @Override
  public void onClick(View paramView) {}
}
