/*
 * Confirm-dialog callback for the login screen. A confirmed result shows a short toast through the
 * activity's context and dismisses the dialog; a declined result leaves the dialog open.
 */
package com.garradex.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.garradex.view.ConfirmListener;

class LoginDialogListener implements ConfirmListener {

    final LoginActivity activity;

    LoginDialogListener(LoginActivity loginActivity){

        activity = loginActivity;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirmed) {

        if (confirmed) {

            Toast.makeText(activity.context, "点击确定", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

}
