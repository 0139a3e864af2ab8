package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class StatementDetailLoadHandler extends Handler
{
  final StatementDetailRefreshListener refresher;
  
  StatementDetailLoadHandler(StatementDetailRefreshListener refresher)
  {
    this.refresher = refresher;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // Load the next page of 20 records
    UStatementDetaileActivity activity = this.refresher.activity;
    activity.pageIndex = activity.pageIndex + 1;
    // pageIndex is raised first, so the offset is for the new page, e.g. pageIndex 1 becomes 2,
    // giving offset 20. The page is asked with the filter the first page was loaded with.
    int offset = (this.refresher.activity.pageIndex - 1) * 20;
    this.refresher.activity.filter.loadMore(offset);
  }
}
