package com.garradex.view2;

import android.graphics.Bitmap;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Does not extend BaseView, so it declares its own showLoading and hideLoading with the same
 * signatures.
 */
public interface OrderDetailView {
    /**
     * The status arrives as an int here, while OrderListView passes status as a string.
     */
    void showStatus(int orderStatus);

    void showOrderHeader(UOrderDetails.OrderHeader orderHeader);

    void showOrderBody(List<UOrderDetails.orderBody> orderHeaders);
    // 显示订单编号
    void showOrderNo(String orderNo);

    void showBitmaps(List<Bitmap> bitmapList);
    // 显示时间
    void showTime(String time);
    // 显示电话号码
    void showPhone(String phoneNo);
    // 显示地址
    void showAddress(String address);
    // 隐藏Loading
    void hideLoading();
    // 显示Loading
    void showLoading();
    // 取消刷新状态
    void stopRefresh();
    // show copy hint
    void showCopyHint();
    // get orderNo
    String getOrderNo();
    // get order id
    String getOrderId();
    // get order type
    String getOrderType();
    // refresh Order
    void refreshOrder();
    // get user phone
    String getUserPhone();
    // open the photo source choice (gallery or camera)
    void openImagePicker();
    // show the picked photo at this position
    void previewImage(int position);
}
