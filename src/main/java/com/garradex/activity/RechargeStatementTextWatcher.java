/*
 * Watches the recharge amount field. Any non-empty text unchecks all preset amounts, and input
 * with more than two decimals is cut back.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeStatementTextWatcher implements TextWatcher
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementTextWatcher(UStatementRechargeActivity activity)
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
      // For "1.234", i is 1 and there are 3 decimals, so delete(4, 5) leaves "1.23". The i > 0
      // test skips a point at index 0.
      s.delete(i + 2 + 1, i + 2 + 2);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (s.length() > 0) {
      this.activity.amountAdapter.setAllChecked(false);
    }
  }
}
