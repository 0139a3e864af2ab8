package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class OrderListCallback extends ResponseCallback<String> {
    final OrderListPresenter presenter;

    OrderListCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showMessage(e.getMessage());
    }

    /**
     * An empty body or an expired login shows the generic empty view, not showOrderEmpty.
     * loadingMore is left as it is.
     */
    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        if (ApiResponse.isLoginExpired(responseData)) {
            presenter.view.showEmpty();
        } else {
            presenter.handleOrderListResponse(responseData);
        }
    }
}
