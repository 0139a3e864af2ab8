/*
 * Extends BaseView for a refund list, with a load-more variant of the list method and an empty
 * state.
 */
package com.garradex.view2;

import com.garradex.bean.URefundOrder;

import java.util.List;

public interface RefundListView extends BaseView {
    // 显示数据
    void showRefunds(List<URefundOrder.Refund> refundList);
    void showLoadedRefunds(boolean isLoadMore, List<URefundOrder.Refund> refundList);
    // 显示提示信息
    void showHint(String msg);
    void showNoRefunds();
}
