/*
 * Asks the message activity to reload its notices each time the popup it is registered on closes.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class MessagePopupDismissListener implements PopupWindow.OnDismissListener {

    final MessageActivity activity;

    MessagePopupDismissListener(MessageActivity messageActivity){

        activity = messageActivity;
    }

    @Override
    public void onDismiss() {
        activity.loadNotices();
    }

}
