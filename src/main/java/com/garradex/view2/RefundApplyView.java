package com.garradex.view2;

import android.graphics.Bitmap;

import com.garradex.bean.UOrderDetails;

import java.util.List;

/**
 * Does not extend BaseView, so it declares its own showLoading and hideLoading with the same
 * signatures.
 */
public interface RefundApplyView {
    void showStatus(int orderStatus);

    void showOrderHeader(UOrderDetails.OrderHeader orderHeader);

    void showOrderBody(List<UOrderDetails.orderBody> orderHeaders);
    // 显示商品小计与退款总额
    void showSubtotal(String subtotal);

    void showBitmaps(List<Bitmap> bitmapList);
    // 显示提示信息
    void showNotice(String tip);
    // 关闭加载对话框
    void closeLoadingDialog(String unused);
    // 关闭加载对话框并显示错误信息
    void showSubmitError(String error);
    // 隐藏Loading
    void hideLoading();
    // 显示Loading
    void showLoading();
    // 取消刷新状态
    void stopRefresh();
    // refresh the return quantities shown
    void refreshReturnQuantities();
    // get the refund total
    String getTotal();
    // get the additional costs
    String getAdditionalCosts();
    // get the remark
    String getRemark();
    // tell the refund was sent and close the screen
    void onRefundSubmitted();
    // get the goods subtotal
    String getSubtotal();
    // open the photo source choice (gallery or camera)
    void openImagePicker();
    // show the picked photo at this position
    void previewImage(int position);
}
