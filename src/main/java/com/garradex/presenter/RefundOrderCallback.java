/*
 * Handles the refund reply for OrderListPresenter. Both outcomes call the view's showLoading
 * first. A body that ApiResponse.isLoginExpired flags shows the empty view, any other body goes to
 * handleRefundOrderResponse, and a network failure shows the exception's message.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class RefundOrderCallback extends ResponseCallback<String> {
	final OrderListPresenter presenter;

	RefundOrderCallback(OrderListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showLoading();
		presenter.view.showOrderError(e.getMessage());
	}

	@Override
	public void onSuccess(String responseData) {
		presenter.view.showLoading();
		if (ApiResponse.isLoginExpired(responseData)) {
			presenter.view.showEmpty();
		} else {
			presenter.handleRefundOrderResponse(responseData);
		}
	}
}
