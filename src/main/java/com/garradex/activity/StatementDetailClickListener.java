/*
 * Click listener that keeps a reference to the statement detail activity but ignores every click.
 */
package com.garradex.activity;

import android.view.View;

class StatementDetailClickListener implements View.OnClickListener
{
  final UStatementDetaileActivity activity;
  
  StatementDetailClickListener(UStatementDetaileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {}
}
