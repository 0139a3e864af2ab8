package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RefundPriceWatcher implements TextWatcher
{
  final URefundActivity activity;
  
  RefundPriceWatcher(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Keep at most two digits after the decimal point
    String str = paramEditable.toString();
    int i = str.indexOf(".");
    if ((i > 0) && (str.length() - i - 1 > 2)) {
      // Removes the third decimal digit, e.g. "12.345" becomes "12.34"; a point at index 0 is not
      // checked.
      paramEditable.delete(i + 2 + 1, i + 2 + 2);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Runs before afterTextChanged; a trim edit fires the watcher again, so the total is
    // recomputed after trimming.
    this.activity.presenter.refresh();
  }
}
