/*
 * Dismisses the message popup it was built with when clicked. Dismissing a PopupWindow also runs
 * its registered dismiss listener, if one is set.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.PopupWindow;

class MessagePopupCloseListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MessageActivity activity;

    MessagePopupCloseListener(MessageActivity messageActivity, PopupWindow popupWindow){

        activity = messageActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        popupWindow.dismiss();
    }
}
