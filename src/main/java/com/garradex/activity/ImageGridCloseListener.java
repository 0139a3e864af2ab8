/*
 * Closes the image grid, first finishing the TestPicActivity instance held in its static
 * currentActivity field so both picker screens leave together.
 */
package com.garradex.activity;

import android.view.View;

class ImageGridCloseListener implements  View.OnClickListener{

    final ImageGridActivity activity;

    ImageGridCloseListener(ImageGridActivity gridActivity) {

        activity = gridActivity;
    }

    @Override
    public void onClick(View view) {

        try {

            TestPicActivity.currentActivity.finish();
        } catch (Exception e) {
            
        }
        
        activity.finish();
    }

}
