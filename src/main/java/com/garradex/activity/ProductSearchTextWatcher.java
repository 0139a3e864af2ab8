/*
 * On each edit of the search box, stores the trimmed keyword and clears old results. It then shows
 * the empty view when there is no history, or the result list otherwise. Finally it searches if
 * needsSearch accepts the keyword.
 */
package com.garradex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ProductSearchTextWatcher implements TextWatcher
{
  final USearchActivity activity;
  
  ProductSearchTextWatcher(USearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable s) {}
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Reads the field itself rather than s, and trims it, so "  tea " is stored as "tea".
    this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
    this.activity.clearResults();
    if (this.activity.historyRecords.size() <= 0)
    {
      this.activity.emptyView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.showResultList();
      this.activity.resultListView.setVisibility(View.VISIBLE);
    }
    if (this.activity.needsSearch(this.activity.keyword)) {
      this.activity.search(this.activity.keyword);
    }
  }
}
