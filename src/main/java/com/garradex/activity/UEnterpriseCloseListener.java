package com.garradex.activity;

import android.view.View;

class UEnterpriseCloseListener implements View.OnClickListener {

    final UEnterpriseActivity activity;

    UEnterpriseCloseListener(UEnterpriseActivity uEnterpriseActivity){

        activity = uEnterpriseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
