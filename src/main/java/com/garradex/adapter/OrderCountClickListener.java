/*
 * Reports the number shown in an order body's count text to the adapter's listener when that text
 * is tapped, but only if a listener is set.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;

class OrderCountClickListener implements View.OnClickListener {
    final OrderBodyAdapter adapter;
    private final UOrderDetails.orderBody body;
    private final TextView countView;

    OrderCountClickListener(OrderBodyAdapter adapter, UOrderDetails.orderBody body, TextView countView) {
        this.adapter = adapter;
        this.body = body;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The text is parsed as an int, and anything that is not a plain integer makes
            // Integer.valueOf throw.
            adapter.listener.onCountChange(body, Integer.valueOf(countView.getText().toString()));
        }
    }
}
