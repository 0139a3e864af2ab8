/*
 * Forwards a click on an order row's action area to the adapter's listener, passing the clicked
 * view and the row's body id.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails;

class OrderBodyItemClickListener implements View.OnClickListener {
    final OrderBodyAdapter adapter;
    private final
    UOrderDetails.orderBody orderBody;

    OrderBodyItemClickListener(OrderBodyAdapter adapter,
                               UOrderDetails.orderBody orderBody) {
        this.adapter = adapter;
        this.orderBody = orderBody;
    }

    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the click; with
        // none set the click is dropped.
        if (adapter.listener != null)
            adapter.listener.onViewClick(view, orderBody.getId());
    }
}
