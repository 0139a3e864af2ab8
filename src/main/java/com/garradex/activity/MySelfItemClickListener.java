/*
 * Passes the position of a tapped row in the self-page menu to the menu presenter's
 * onMenuItemClick.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.ItemClickListener;

class MySelfItemClickListener implements ItemClickListener {

    final UMySelfFragment owner;

    MySelfItemClickListener(UMySelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, int position) {
        owner.menuPresenter.onMenuItemClick(position);
    }
}
