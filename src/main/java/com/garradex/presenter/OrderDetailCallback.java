package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class OrderDetailCallback extends ResponseCallback<String> {
    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A request failure leaves the view unchanged and shows no message.
     */
    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String responseData) {
        // An empty body shows the generic empty view. Anything else goes to the presenter for
        // parsing.
        presenter.view.showLoading();
        if (responseData.equals("")) {
            presenter.view.showEmpty();
        } else {
            presenter.handleOrderDetailResponse(responseData);
        }
    }
}
