/*
 * Extends BaseView to show one refund's detail, its work flow, detail lines and image URLs, with
 * hide or empty methods for the flow and the images.
 */
package com.garradex.view2;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.URefundDetail;

import java.util.List;

public interface RefundDetailView extends BaseView {

    void showRefundDetail(URefundDetail.RefundDetails refundDetails);

    void showWorkFlow(List<UOrderDetails.WorkFlowList> workFlowLists);

    void showRefundDetails(List<URefundDetail.Detail> details);

    void showRefundImages(List<String> strings);

    void showImageDialog(String imageUrl);

    void hideWorkFlow();

    void showNoImages();
}
