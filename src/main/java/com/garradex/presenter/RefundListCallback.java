package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

/**
 * An empty body or an expired login shows the empty view. Otherwise the reply goes to handleRefundList, which reads
 * loadingMore.
 */
class RefundListCallback  extends ResponseCallback<String> {
	final RefundListPresenter presenter;
	 RefundListCallback(RefundListPresenter presenter) {
		 this.presenter = presenter;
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
	    	 presenter.handleRefundList(m);
		}
	}
}
