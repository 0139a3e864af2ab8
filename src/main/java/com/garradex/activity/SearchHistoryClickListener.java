/*
 * Fills the search box with the message of the history record tied to the tapped TextView.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.RecordMsg;

class SearchHistoryClickListener implements View.OnClickListener
{
  final USearchActivity activity;
  private final TextView view;
  
  SearchHistoryClickListener(USearchActivity activity, TextView view)
  {
    this.activity = activity;
    this.view = view;
  }
  
  @Override
  public void onClick(View v)
  {
    // The history TextView's id is its index in the record list
    String msg = ((RecordMsg)this.activity.historyRecords.get(this.view.getId())).getMsg();
    this.activity.searchEdit.setText(msg);
  }
}
