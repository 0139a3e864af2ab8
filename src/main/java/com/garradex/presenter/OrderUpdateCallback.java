package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class OrderUpdateCallback extends ResponseCallback<String> {
    final OrderDetailPresenter presenter;

    OrderUpdateCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showOrderTip(e.toString());
    }

    /**
     * The reply is parsed with no empty-body check. The success tip appears only when getSuccess
     * is 1; either tip goes through showOrderTip, which then reloads the order.
     */
    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            presenter.view.showOrderTip(apiResponse.getErrorMsg());
        } else {
            presenter.view.showOrderTip("更新订单成功");
        }
    }
}
