package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

/**
 * An empty body shows the empty view. Otherwise the reply goes to handleRefundList, which reads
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
		if (m.equals("")) {
			presenter.view.showEmpty();
	     }else {
	    	 presenter.handleRefundList(m);
		}
	}
}
