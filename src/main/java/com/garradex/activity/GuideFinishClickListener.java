/*
 * Ends the guide flow on click. It stores FIRST as false in the private FIRST_FLAG preferences,
 * sets a scale transition above API level 5, starts WelcomeActivity and finishes the guide.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lamzuan.u.R;

class GuideFinishClickListener implements View.OnClickListener{

    final GuideActivity activity;

    GuideFinishClickListener(GuideActivity guideActivity){
        activity = guideActivity;
    }

    @Override
    public void onClick(View view) {

        //记住用户已经第一次使用该软件
        activity.getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        // Build.VERSION.SDK is a string, so it is parsed to an int before the level is compared.
        if (Integer.valueOf(Build.VERSION.SDK) > 5) {

            activity.overridePendingTransition(R.anim.bigorsmall_in, R.anim.bigorsmall_out);
        }

        Intent mIntent = new Intent();
        mIntent.setClass(activity , WelcomeActivity.class);
        activity.startActivity(mIntent);
        activity.finish();
    }
}
