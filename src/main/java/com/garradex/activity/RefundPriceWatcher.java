/*
 * Watches the refund price field. Every change asks the presenter to refresh, and input with more
 * than two decimals is trimmed.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RefundPriceWatcher implements TextWatcher
{
  final URefundActivity activity;
  
  RefundPriceWatcher(URefundActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable s)
  {
    // Keep at most two digits after the decimal point
    String str = s.toString();
    int i = str.indexOf(".");
    if ((i > 0) && (str.length() - i - 1 > 2)) {
      // For "9.999", i is 1 with three decimals, so index 4 is removed and "9.99" remains. The
      // deletion edits the Editable, which calls the watcher again.
      s.delete(i + 2 + 1, i + 2 + 2);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    this.activity.presenter.refresh();
  }
}
