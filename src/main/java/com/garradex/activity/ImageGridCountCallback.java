/*
 * Keeps the grid's done button visible and labelled with a running total whenever the adapter
 * reports a new selection count.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.adapter.SelectCountListener;
import com.garradex.util.BitmapLoader;

class ImageGridCountCallback implements SelectCountListener{

    final ImageGridActivity activity;

    ImageGridCountCallback(ImageGridActivity gridActivity){

        activity = gridActivity;
    }

    @Override
    public void onCountChanged(int count) {
        activity.doneButton.setVisibility(View.VISIBLE);
        // The label adds already stored paths to the new selection, e.g. 2 stored and 3 selected
        // gives 完成(5).
        activity.doneButton.setText("完成("+(BitmapLoader.paths.size()+count)+")");
    }

}
