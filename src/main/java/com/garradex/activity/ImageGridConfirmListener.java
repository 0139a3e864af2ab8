/*
 * Commits the grid selection: the adapter's selected image paths are copied into the shared
 * BitmapLoader.paths list, then the album screen and the grid are both finished.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.BitmapLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ImageGridConfirmListener implements View.OnClickListener{

    final ImageGridActivity activity;

    ImageGridConfirmListener(ImageGridActivity gridActivity){
        activity = gridActivity;
    }

    @Override
    public void onClick(View view) {

        ArrayList<String> list = new ArrayList<String>();
        Collection<String> c = activity.gridAdapter.selectedImages.values();
        Iterator<String> it = c.iterator();
        for (; it.hasNext();) {
        
            list.add(it.next());
        }

        for (int i = 0; i < list.size(); i++) {

            // Paths are added only while the shared list is below maxImages, so with 3 already
            // stored and a limit of 5, only the first 2 in iteration order are kept.
            if (BitmapLoader.paths.size() < activity.maxImages) {

                BitmapLoader.paths.add(list.get(i));
            }
        }

        try {

            TestPicActivity.currentActivity.finish();
        } catch (Exception e) {
            
        }
        
        activity.finish();
        
    }
}
