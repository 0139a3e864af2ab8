package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * actionType is kept so the success text can depend on it: "cancel" gets the cancel text, and
 * every other action gets the review text. A failure reply and a request error show the failure
 * text of the action.
 */
class OrderActionCallback extends ResponseCallback<String> {
    final OrderListPresenter presenter;
    private final String actionType;

    OrderActionCallback(OrderListPresenter presenter, String actionType) {
        this.presenter = presenter;
        this.actionType = actionType;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        showFailure();
    }

    private void showFailure() {
        if (actionType.equals("cancel"))
            presenter.view.showCancelFailed();
        else
            presenter.view.showActionResult("审核订单失败！");
    }

    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            showFailure();
        }
        else{
            if(actionType.equals("cancel"))
                presenter.view.showActionResult("取消订单成功");
            else
                presenter.view.showActionResult("审核订单成功");
        }
    }
}
