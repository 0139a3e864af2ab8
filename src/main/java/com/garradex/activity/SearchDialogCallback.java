package com.garradex.activity;

import com.garradex.util.ToastCallback;

/**
 * Attribute dialog messages are shown as toasts on the search activity.
 */
class SearchDialogCallback implements ToastCallback
{
  final SearchResultListener parent;
  
  SearchDialogCallback(SearchResultListener paramSearchResultListener)
  {
    this.parent = paramSearchResultListener;
  }
  
  @Override
  public void onToast(String paramString)
  {
    this.parent.activity.showToast(paramString);
  }
}
