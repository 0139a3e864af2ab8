/*
 * Reply handler for InvoiceListLoader: a network failure shows the exception message, an empty
 * body shows the empty view, and any other body goes to the loader's handleResponse.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class ListCallback extends ResponseCallback<String> {

    final InvoiceListLoader owner;

    ListCallback(InvoiceListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        owner.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        owner.view.showLoading();

        //如果返回数据为空，则显示空页面
        if (response.equals("")) {
            owner.view.showEmpty();
        } else {
            owner.handleResponse(response);
        }
    }
}
