/*
 * Groups the order-detail screen's display methods with the user actions pay, cancel, confirm
 * receipt and refund, which take no arguments.
 */
package com.garradex.view2;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Extends BaseView, adding the order's parts, the order actions, the order id and the logistics
 * address.
 */
public interface OrderInfoView extends BaseView {
    void showOrderItems(List<UOrderDetails.orderBody> orderBodyList);

    void showOrderDetail(UOrderDetails.OrderHeader orderHeader, List<UOrderDetails.orderBody> orderBodyList);

    /**
     * Takes the order id and amount as strings, as OrderListView.openPayment does.
     */
    void openPayment(String orderId, String amount);

    void showWorkFlow(List<UOrderDetails.WorkFlowList> workFlowLists);

    void showActionList(List<UOrderDetails.ActionList> orderActions);

    void showSettlement(List<UOrderDetails.OrderSettlement> settlementList);

    void showOrderTip(String message);

    String getOrderId();

    void setLogisticsUrl(String logisticsUrl);

    /**
     * Each hide method here pairs with its show method above.
     */
    void hideWorkFlow();

    void hideActionList();

    void payNow();

    void cancelOrder();

    void confirmReceipt();

    void requestRefund();
}
