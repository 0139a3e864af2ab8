package com.garradex.activity;

import android.view.View;

/**
 * Closes the statement list screen on click by finishing its activity.
 */
class StatementListCloseListener implements View.OnClickListener
{
  final UStatementListActivity activity;
  
  StatementListCloseListener(UStatementListActivity paramUStatementListActivity)
  {
    this.activity = paramUStatementListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
