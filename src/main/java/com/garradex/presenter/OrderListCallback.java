package com.garradex.presenter;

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
     * An empty body shows the generic empty view, not showOrderEmpty. loadingMore is left as it
     * is.
     */
    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        if (responseData.equals("")) {
            presenter.view.showEmpty();
        } else {
            presenter.handleOrderListResponse(responseData);
        }
    }
}
