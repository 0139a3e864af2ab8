/*
 * Finishes whichever activity it was built with when clicked; the field is a plain Activity, so
 * any screen can use it.
 */
package com.garradex.activity;

import android.app.Activity;
import android.view.View;

class UEnterpriseCloseListener implements View.OnClickListener {

    final Activity activity;

    UEnterpriseCloseListener(Activity uEnterpriseActivity){

        activity = uEnterpriseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
