/*
 * Closes the statement detail screen by finishing its activity when the view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class StatementDetailCloseListener implements View.OnClickListener
{
  final UStatementDetaileActivity activity;
  
  StatementDetailCloseListener(UStatementDetaileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
