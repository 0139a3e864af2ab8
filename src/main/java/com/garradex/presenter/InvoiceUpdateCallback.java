/*
 * Reports the result of InvoiceDetailsPresenter.updateInvoice. Both outcomes call the view's
 * showLoading first. Success code 1 then reaches onConfirmSucceeded, while any other code or a
 * network failure reaches onConfirmFailed, without the server's message.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class InvoiceUpdateCallback extends ResponseCallback<String> {
    final InvoiceDetailsPresenter presenter;

    InvoiceUpdateCallback(InvoiceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showLoading();
        presenter.view.onConfirmFailed();
    }

    @Override
    public void onSuccess(String responseData) {
        presenter.view.showLoading();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() == 1) {
            presenter.view.onConfirmSucceeded();
        } else {
            presenter.view.onConfirmFailed();
        }
    }
}
