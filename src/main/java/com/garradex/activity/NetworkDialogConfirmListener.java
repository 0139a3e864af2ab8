package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 确定 of the order tab's offline dialog: opens the system's network settings.
 */
class NetworkDialogConfirmListener implements DialogInterface.OnClickListener {
    final BOrderFragment owner;

    NetworkDialogConfirmListener(BOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
