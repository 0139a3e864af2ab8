package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class OrderDetailCallback extends ResponseCallback<String> {
    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A request failure closes the loading dialog and shows the error.
     */
    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String responseData) {
        // An empty body or an expired login shows the generic empty view. Anything else goes to
        // the presenter for parsing.
        presenter.view.showLoading();
        if (ApiResponse.isLoginExpired(responseData)) {
            presenter.view.showEmpty();
        } else {
            presenter.handleOrderDetailResponse(responseData);
        }
    }
}
