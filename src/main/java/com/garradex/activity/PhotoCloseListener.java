/*
 * Finishes PhotoActivity on click without copying its lists back to BitmapLoader.
 */
package com.garradex.activity;

import android.view.View;

class PhotoCloseListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoCloseListener(PhotoActivity photoActivity){
        activity = photoActivity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
