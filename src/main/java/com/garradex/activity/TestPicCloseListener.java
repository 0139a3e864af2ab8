/*
 * Finishes TestPicActivity when the attached view is clicked; nothing else is reset.
 */
package com.garradex.activity;

import android.view.View;

class TestPicCloseListener implements View.OnClickListener {

    final TestPicActivity activity;

    TestPicCloseListener(TestPicActivity testPicActivity){

        activity = testPicActivity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }

}
