/*
 * Finishes PicturePreviewActivity when the attached close view is clicked; no other state is
 * changed.
 */
package com.garradex.activity;

import android.view.View;

class PicturePreviewCloseListener implements View.OnClickListener {

    final PicturePreviewActivity activity;

    PicturePreviewCloseListener(PicturePreviewActivity picturePreviewActivity) {

        activity = picturePreviewActivity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
