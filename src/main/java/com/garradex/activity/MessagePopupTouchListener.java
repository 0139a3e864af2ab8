/*
 * Touch listener that always returns false, so it never consumes an event and touches pass on to
 * the view's normal handling.
 */
package com.garradex.activity;

import android.view.MotionEvent;
import android.view.View;

class MessagePopupTouchListener implements View.OnTouchListener{

    final MessageActivity activity;

    MessagePopupTouchListener(MessageActivity messageActivity){

        activity = messageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
