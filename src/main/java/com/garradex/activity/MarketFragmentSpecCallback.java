/*
 * Routes toast text raised by the product attribute dialog to the market fragment's message
 * dialog, reached through the product listener.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class MarketFragmentSpecCallback implements ToastCallback {

    final MarketFragmentProductListener owner;

    MarketFragmentSpecCallback(MarketFragmentProductListener owner) {
        this.owner = owner;
    }

    @Override
    public void onToast(String msg) {
        owner.owner.showMessageDialog(msg);
    }
}
