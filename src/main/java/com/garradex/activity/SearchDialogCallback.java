/*
 * Sends toast text from the search screen's attribute dialog to the search activity's showToast.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class SearchDialogCallback implements ToastCallback
{
  final SearchResultListener parent;
  
  SearchDialogCallback(SearchResultListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onToast(String text)
  {
    this.parent.activity.showToast(text);
  }
}
