/*
 * Passes the tapped refund's id to the adapter's callback; the callback comes from the adapter's
 * constructor and is read without a null check, so it must be set.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.URefundOrder;

class RefundItemClickListener implements View.OnClickListener {
    final RefundListAdapter adapter;
    private final
    URefundOrder.Refund refund;

    RefundItemClickListener(RefundListAdapter adapter,
                            URefundOrder.Refund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }

    public void onClick(View v) {
        adapter.listener.onRefundSelected(refund.id);
    }
}
