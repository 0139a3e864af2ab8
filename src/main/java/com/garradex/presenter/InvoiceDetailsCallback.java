/*
 * Receives the reply to InvoiceDetailsPresenter.loadDetails. Both outcomes first call the view's
 * showLoading. A network failure then shows the exception's message, an empty body shows the empty
 * view, and any other body goes to handleDetailsResponse.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class InvoiceDetailsCallback extends ResponseCallback<String> {
    final InvoiceDetailsPresenter presenter;

    InvoiceDetailsCallback(InvoiceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String responseData) {
        // An empty body is an expired session.
        presenter.view.showLoading();
        if (responseData.equals("")) {
            presenter.view.showEmpty();
        } else {
            presenter.handleDetailsResponse(responseData);
        }
    }
}
