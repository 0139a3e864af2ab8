/*
 * Closes the statement list screen by finishing its activity when the view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class StatementListCloseListener implements View.OnClickListener
{
  final UStatementListActivity activity;
  
  StatementListCloseListener(UStatementListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.finish();
  }
}
