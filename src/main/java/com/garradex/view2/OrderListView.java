package com.garradex.view2;

import com.garradex.bean.UOrderBean;

import java.util.List;

/**
 * Updates target one order by string id, and status, time and amount are also passed as strings.
 */
public interface OrderListView extends BaseView {
    void showOrders(List<UOrderBean.Order> orderList);

    void updateOrderStatus(String orderId, String orderStatusStr);

    void appendOrders(boolean isLoadMore, List<UOrderBean.Order> orderList);

    void updateOrderTime(String orderId, String updateOrderTime);

    void updateOrderAmount(String orderId, String orderAmount);

    /**
     * showOrderError and showOrderEmpty sit beside the inherited showMessage and showEmpty.
     */
    void showOrderError(String msg);

    void showOrderEmpty();

    void setOrderKeyword(String keyword);


    void showOrderListLoading();

    void hideOrderListLoading();

    /** Opens the refund screen for the order in UBean.mOrderDetailsData. */
    void openRefund();
}
