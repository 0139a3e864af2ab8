/*
 * Handles the minus button of an order row by passing that row's body to the adapter listener's
 * onBodyDelete; no quantity is changed here.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderDetails;

class OrderBodyMinusListener implements View.OnClickListener {
    final OrderBodyAdapter adapter;
    private final
    UOrderDetails.orderBody orderBody;

    OrderBodyMinusListener(OrderBodyAdapter adapter,
                           UOrderDetails.orderBody orderBody) {
        this.adapter = adapter;
        this.orderBody = orderBody;
    }

    public void onClick(View view) {
        // The click is dropped while the adapter has no listener.
        if (adapter.listener != null) {

            adapter.listener.onBodyDelete(orderBody);
        }
    }
}
