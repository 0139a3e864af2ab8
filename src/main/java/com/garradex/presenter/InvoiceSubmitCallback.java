package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * Closes the loading dialog; on success tells it and closes the screen, otherwise shows the
 * server's message and keeps the form.
 */
class InvoiceSubmitCallback extends ResponseCallback<String> {
    final InvoicePresenter presenter;

    InvoiceSubmitCallback(InvoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.hideLoadingDialog();
        presenter.view.showNotice(e.getMessage());
    }

    @Override
    public void onSuccess(String responseData) {
        presenter.view.hideLoadingDialog();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            presenter.view.showNotice(apiResponse.getErrorMsg());
        } else {
            presenter.view.showNotice("发票申请已提交");
            presenter.view.closeForm("");
        }
    }
}
