/*
 * Handles the confirm button of a dialog over the customer fragment: it refreshes the fragment's
 * list when one exists, then closes the dialog.
 */
package com.garradex.activity;

import android.content.DialogInterface;

class CustomerDialogConfirmListener implements DialogInterface.OnClickListener {

    final BCustomerFragment owner;

    CustomerDialogConfirmListener(BCustomerFragment owner) {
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
