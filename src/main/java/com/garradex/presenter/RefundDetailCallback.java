package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * An empty body or an expired login shows the empty view. Any other body goes to handleRefundDetail.
 */
class RefundDetailCallback extends ResponseCallback<String> {
  final RefundDetailPresenter presenter;

  RefundDetailCallback(RefundDetailPresenter p) {
    presenter = p;
  }

  @Override
  public void onFailure(Exception e) {
    presenter.view.showMessage(e.getMessage());
  }

  @Override
  public void onSuccess(String m) {
	  presenter.view.showLoading();
	  if (ApiResponse.isLoginExpired(m)) {
		  presenter.view.showEmpty();
	     }else {
	    	 presenter.handleRefundDetail(m);
		}
  }
}
