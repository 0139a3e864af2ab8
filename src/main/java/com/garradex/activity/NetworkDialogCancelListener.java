package com.garradex.activity;

import android.content.DialogInterface;

/**
 * 取消 of the order tab's offline dialog: the load will not come, so the list ends its pull.
 */
class NetworkDialogCancelListener implements DialogInterface.OnClickListener {
    final BOrderFragment owner;

    NetworkDialogCancelListener(BOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listView != null) {
            owner.listView.refresh();
        }
        dialog.dismiss();
    }
}
