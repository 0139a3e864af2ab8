package com.garradex.view2;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Extends BaseView, adding order-specific loading and a setter and getter for the order number.
 */
public interface OrderInfoView extends BaseView {
    void showOrderItems(List<UOrderDetails.orderBody> orderBodyList);

    void showOrderDetail(UOrderDetails.OrderHeader orderHeader, List<UOrderDetails.orderBody> orderBodyList);

    /**
     * Fields are named by string, so a misspelled name is not caught at compile time.
     */
    void updateOrderField(String fieldName, String value);

    void showWorkFlow(List<UOrderDetails.WorkFlowList> workFlowLists);

    void showActionList(List<UOrderDetails.ActionList> orderActions);

    void showSettlement(List<UOrderDetails.OrderSettlement> settlementList);

    void showOrderTip(String orderNo);

    String getOrderNo();

    void setOrderNo(String orderNo);

    void showOrderLoading();

    void hideOrderLoading();

    void refreshOrder();

    void cancelOrder();

    void confirmReceipt();

    void requestRefund();
}
