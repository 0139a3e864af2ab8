package com.garradex.view2;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;

import java.util.List;

/**
 * Extends BaseView, yet also declares showLoading(String) and dismissLoading beside the inherited
 * loading methods.
 */
public interface OrderConfirmView extends BaseView {
    void setPayWay(int payWay);
    // 显示订单信息
    void showOrderInfo(UOrderDetails.OrderHeader orderHeader, List<String> addressList, UOrderDetails.UserInfo userInfo);

    void showPayItem(UPayType.Items payItem);

    void showGoodsList(List<UOrderDetails.orderBody> orderBodyList);

    /**
     * position travels with the items list, and updatePayItems takes the same pair.
     */
    void showPayItems(List<UPayType.Items> payItems, int position);

    void showAddressList(List<String> addressList, String customerAddress);

    void updatePayItem(UPayType.Items payItem);

    void showPayTypes(List<UPayType> payTypeList);

    void updatePayItems(List<UPayType.Items> payItems, int position);

    void showSettlements(List<UOrderDetails.OrderSettlement> settlementList);

    /**
     * Coupon state is spread across showCoupon, clearCoupon, showCouponMessage and the setter for
     * the code.
     */
    void showCoupon(String couponCode);

    void clearCoupon();

    void showCouponMessage(String couponMsg);

    /**
     * Address, remark, delivery time, phone and receiver are read from the view, so these values
     * live in the form and are not passed in.
     */
    String getAddress();

    String getRemark();

    void setCouponCode(String couponCode);

    String getPhone();

    String getReceiver();

    void dismissLoading();

    void showLoading(String msg);

    String getDeliveryTime();

    void submitOrder();

    void toOrderList();

    void refreshPrice();
}
