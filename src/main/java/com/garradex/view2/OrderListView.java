package com.garradex.view2;

import com.garradex.bean.UOrderBean;

import java.util.List;

/**
 * Orders are addressed by string id, and amounts and action types are also passed as strings.
 */
public interface OrderListView extends BaseView {
    void showOrders(List<UOrderBean.Order> orderList);

    void openPayment(String orderId, String amount);

    void showLoadedOrders(boolean isLoadMore, List<UOrderBean.Order> orderList);

    void submitCancelAction(String orderId, String actionType);

    void submitManageCheckAction(String orderId, String actionType);

    /**
     * showOrderError and showOrderEmpty sit beside the inherited showMessage and showEmpty.
     */
    void showOrderError(String msg);

    void showOrderEmpty();

    void showActionResult(String message);


    void showCancelFailed();

    void showRefundDialog();

    /** Opens the refund screen for the order in UBean.mOrderDetailsData. */
    void openRefund();
}
