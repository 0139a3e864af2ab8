package com.garradex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 确定 of the customer tab's offline dialog: opens the system's network settings.
 */
class NetworkSettingsListener implements DialogInterface.OnClickListener {
    final BCustomerFragment owner;

    NetworkSettingsListener(BCustomerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
