/*
 * Carries the context, account and password from LoginPresenter.login to onLoginResponse, which
 * needs them to save the session and open the next screen. A network failure goes to
 * onLoginFailure without its exception.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResponseCallback;

class LoginCallback extends ResponseCallback<String> {

	final LoginPresenter presenter;
	final Context context;
	final String account;
	final String password;

	LoginCallback(LoginPresenter presenter, Context context, String account, String password) {
		this.presenter = presenter;
		this.context = context;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onSuccess(String response) {
		presenter.onLoginResponse(context, account, password, response);
	}

	@Override
	public void onFailure(Exception e) {
		presenter.onLoginFailure();
	}
}
