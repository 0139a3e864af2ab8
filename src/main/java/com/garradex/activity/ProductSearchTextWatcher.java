package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ProductSearchTextWatcher implements TextWatcher
{
  final USearchActivity activity;
  
  ProductSearchTextWatcher(USearchActivity paramUSearchActivity)
  {
    this.activity = paramUSearchActivity;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The keyword is trimmed, so whitespace-only input becomes empty.
    this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
    // Old results are cleared on every change, before deciding what to show.
    this.activity.clearResults();
    if (this.activity.historyRecords.size() <= 0)
    {
      // With no history records the empty view is shown; 0 is View.VISIBLE.
      this.activity.emptyView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.showResultList();
      this.activity.resultListView.setVisibility(View.VISIBLE);
    }
    // needsSearch decides whether this keyword starts a search.
    if (this.activity.needsSearch(this.activity.keyword)) {
      this.activity.search(this.activity.keyword);
    }
  }
}
