/*
 * Click listener that keeps a reference to the statement list activity but ignores every click.
 */
package com.garradex.activity;

import android.view.View;

class StatementListClickListener implements View.OnClickListener
{
  final UStatementListActivity activity;
  
  StatementListClickListener(UStatementListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
