package com.garradex.view2;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;

import java.util.List;

/**
 * Extends BaseView, yet also declares showLoading(String) beside the inherited loading methods.
 */
public interface OrderConfirmView extends BaseView {
    void setSelectedPayItemId(int payItemId);
    // 显示订单信息
    void showOrderInfo(UOrderDetails.OrderHeader orderHeader, List<String> deliveryTimes, UOrderDetails.UserInfo userInfo);

    void showOfflinePayItem(UPayType.Items payItem);

    void showGoodsList(List<UOrderDetails.orderBody> orderBodyList);

    /**
     * position travels with the items list, and showBankAccountPicker takes the same pair.
     */
    void showOnlinePayItems(List<UPayType.Items> payItems, int position);

    void showDeliveryTimePicker(List<String> deliveryTimes, String currentTime);

    void showBalancePayItem(UPayType.Items payItem);

    void showPayTypes(List<UPayType> payTypeList);

    void showBankAccountPicker(List<UPayType.Items> payItems, int position);

    void showSettlements(List<UOrderDetails.OrderSettlement> settlementList);

    void showSubmitError(String msg);

    void openGoodsList();

    void startOnlinePay(String platform);

    /**
     * Address, remark, delivery time, phone and receiver are read from the view, so these values
     * live in the form and are not passed in.
     */
    String getAddress();

    String getRemark();

    void showLongToast(String msg);

    String getPhone();

    String getReceiver();

    void removeOrderedFromCart();

    void showLoading(String msg);

    String getDeliveryTime();

    void openOrderList();

    void toOrderList();

    void showPayTypeUnavailable();
}
