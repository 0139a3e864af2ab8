package com.garradex.presenter;

/**
 * Told whether a user is logged in.
 */
public interface LoginStateListener {

	void onLoginStateChanged(boolean loggedIn);
}
