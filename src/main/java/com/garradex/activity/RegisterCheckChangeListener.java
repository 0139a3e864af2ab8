/*
 * Recolors the register button when the watched checkbox changes. Unchecked uses color_F0 and
 * checked uses color_5f from resources; the button's enabled state is not touched.
 */
package com.garradex.activity;

import android.widget.CompoundButton;

import com.lamzuan.u.R;

class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterCheckChangeListener(RegisterActivity registerActivity){

        activity = registerActivity;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if(!b){
            activity.registerButton.setBackgroundColor(activity.getResources().getColor(R.color.color_F0));
        }else{
            activity.registerButton.setBackgroundColor(activity.getResources().getColor(R.color.color_5f));
        }
    }


}
