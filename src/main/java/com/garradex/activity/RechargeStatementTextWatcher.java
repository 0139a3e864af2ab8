package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeStatementTextWatcher implements TextWatcher
{
  final UStatementRechargeActivity activity;
  
  RechargeStatementTextWatcher(UStatementRechargeActivity paramUStatementRechargeActivity)
  {
    this.activity = paramUStatementRechargeActivity;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Keep at most two digits after the decimal point
    String str = paramEditable.toString();
    int i = str.indexOf(".");
    if ((i > 0) && (str.length() - i - 1 > 2)) {
      // Same trim, e.g. "0.125" becomes "0.12"; each delete fires the watcher again until two
      // decimals remain.
      paramEditable.delete(i + 2 + 1, i + 2 + 2);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Typing any amount unchecks the amountAdapter selection; clearing the field does not check it
    // again.
    if (paramCharSequence.length() > 0) {
      this.activity.amountAdapter.setAllChecked(false);
    }
  }
}
