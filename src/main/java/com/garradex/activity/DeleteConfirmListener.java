/*
 * Confirm button of the delete dialog. It shows editView again and asks the activity to remove the
 * named item through updateCuttingName, passing an empty new name and the "delete" action.
 */
package com.garradex.activity;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final CuttingItemActions handler;
    private final String itemName;

    DeleteConfirmListener(CuttingItemActions handler, String itemName) {
        this.handler = handler;
        this.itemName = itemName;
    }

    @Override
    public void onClick(View v) {
        handler.activity.editView.setVisibility(View.VISIBLE);
        handler.activity.updateCuttingName(itemName, "", "delete");
    }

}
