/*
 * Commits viewer edits on click. The activity's bitmap list, path list and current position
 * replace the shared BitmapLoader state. Each name in photoUrls has its .JPEG file deleted from
 * image storage, and the viewer then finishes.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.BitmapLoader;
import com.garradex.util.ImageStorage;

class PhotoSaveClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoSaveClickListener(PhotoActivity photoActivity){

        activity = photoActivity;
    }

    @Override
    public void onClick(View view) {

        BitmapLoader.bitmaps  = activity.bitmaps;
        BitmapLoader.paths = activity.photoPaths;
        BitmapLoader.index = activity.currentPosition;

        for (int i = 0; i < activity.photoUrls.size(); i++) {

            ImageStorage.deleteFile(activity.photoUrls.get(i)+".JPEG");
        }

        activity.finish();
    }
}
