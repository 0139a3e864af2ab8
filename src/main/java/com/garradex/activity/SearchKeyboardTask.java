/*
 * Timer task that toggles the soft keyboard through the input method service, with no show flags
 * and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.garradex.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchKeyboardTask extends TimerTask
{
  final USearchActivity activity;
  
  SearchKeyboardTask(USearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.context.getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
