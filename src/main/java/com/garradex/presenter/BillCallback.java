package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class BillCallback extends ResponseCallback<String> {
    final BillPresenter presenter;

    BillCallback(BillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception E) {
        presenter.view.showMessage(E.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        // An empty body shows the empty state without parsing. showLoading (which ends the
        // loading) runs in both branches.
        if (response.equals("")) {
            presenter.view.showEmpty();
        } else {
            presenter.handleBillResponse(response);
        }
    }
}
