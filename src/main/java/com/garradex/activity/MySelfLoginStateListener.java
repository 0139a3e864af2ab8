/*
 * Marks menu row 7 in the self-page menu when the user logs in, and clears the mark by setting
 * position -1 on logout.
 */
package com.garradex.activity;

import com.garradex.presenter.LoginStateListener;

class MySelfLoginStateListener implements LoginStateListener {

    final UMySelfFragment owner;

    MySelfLoginStateListener(UMySelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            owner.menuAdapter.setMarkedPosition(7);
        } else {
            owner.menuAdapter.setMarkedPosition(-1);
        }
    }
}
