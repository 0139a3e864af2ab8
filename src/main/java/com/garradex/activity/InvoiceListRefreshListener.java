/*
 * Pages the invoice list 20 rows at a time, keeping the page number on the activity.
 */
package com.garradex.activity;

import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;

class InvoiceListRefreshListener implements PullToRefreshListener {

    final UInvoiceListActivity owner;

    InvoiceListRefreshListener(UInvoiceListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        owner.pageNumber = 1;
        owner.presenter.refresh(owner.context, 20, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        owner.pageNumber++;
        // Offset of the next page's first row: going to page 3 gives (3 - 1) * 20 = 40.
        int START = (owner.pageNumber - 1) * 20;
        owner.presenter.loadMore(owner.context, 20, START);
    }
}
