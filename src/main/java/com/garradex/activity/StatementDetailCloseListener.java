package com.garradex.activity;

import android.view.View;

/**
 * Closes the statement detail screen on click by finishing its activity.
 */
class StatementDetailCloseListener implements View.OnClickListener
{
  final UStatementDetaileActivity activity;
  
  StatementDetailCloseListener(UStatementDetaileActivity paramUStatementDetaileActivity)
  {
    this.activity = paramUStatementDetaileActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
