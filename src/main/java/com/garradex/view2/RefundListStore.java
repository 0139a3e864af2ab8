/*
 * Holds a list of refunds: replace it whole or add one refund.
 */
package com.garradex.view2;

import com.garradex.bean.URefundOrder;

import java.util.List;

public interface RefundListStore {
    List<URefundOrder.Refund> getRefundList();
    void setRefundList(List<URefundOrder.Refund> refundList);
    void addRefund(URefundOrder.Refund refund);
}
