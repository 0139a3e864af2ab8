/*
 * Removes the photo on the viewer's current page, or clears everything when only one page is left.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.BitmapLoader;
import com.garradex.util.ImageStorage;

class PhotoDeleteClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoDeleteClickListener(PhotoActivity photoActivity){

        activity = photoActivity;
    }

    @Override
    public void onClick(View view) {

        if (activity.pageViews == null) {
            return;
        }

        // Deleting the last remaining page clears the shared BitmapLoader bitmaps, paths and
        // index, empties the image storage directory and closes the viewer.
        if (activity.pageViews.size() == 1) {

            BitmapLoader.bitmaps.clear();
            BitmapLoader.paths.clear();
            BitmapLoader.index = 0;
            ImageStorage.clearDir();
            activity.finish();
        } else {

            // The file name is the text between the last slash and the last dot, e.g.
            // /x/y/123.JPEG gives 123. It is queued in photoUrls, whose files the save listener
            // deletes.
            String s = activity.photoPaths.get(activity.currentIndex).substring(activity.photoPaths.get(activity.currentIndex).lastIndexOf("/")+1, activity.photoPaths.get(activity.currentIndex).lastIndexOf("."));
            activity.bitmaps.remove(activity.currentIndex);
            activity.photoPaths.remove(activity.currentIndex);
            activity.photoUrls.add(s);
            activity.currentPosition = activity.currentPosition - 1;

            // The pager's views are removed and the adapter is reset, so it rebuilds from the
            // shortened page list.
            activity.viewPager.removeAllViews();
            activity.pageViews.remove(activity.currentIndex);
            activity.pagerAdapter.setViews(activity.pageViews);
            activity.pagerAdapter.notifyDataSetChanged();
        }

    }
}
