/*
 * Passes the ModifyPwd reply to onModifyResponse. A network failure shows a fixed text that starts
 * with "，", like the presenter's other failure texts.
 */
package com.garradex.presenter;

import com.garradex.util.ResponseCallback;

class ModifyPwdCallback extends ResponseCallback<String> {
	final ModifyPwdPresenter presenter;

	ModifyPwdCallback(ModifyPwdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String response) {
		presenter.onModifyResponse(response);
	}

	@Override
	public void onFailure(Exception e) {
		presenter.view.showChangeFailed("，网络连接失败");
	}
}
