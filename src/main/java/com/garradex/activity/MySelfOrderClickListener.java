/*
 * Order-button handler on the self page; a tap calls the fragment's openOrders.
 */
package com.garradex.activity;

import android.view.View;

class MySelfOrderClickListener implements View.OnClickListener {

    final UMySelfFragment owner;

    MySelfOrderClickListener(UMySelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openOrders();
    }
}
