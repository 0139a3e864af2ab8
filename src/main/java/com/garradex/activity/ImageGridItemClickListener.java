/*
 * Refreshes the grid adapter on every item click, so the cells are redrawn from the adapter's
 * current data.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener{

    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity gridActivity){

        activity = gridActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // 选择
        activity.gridAdapter.notifyDataSetChanged();
        
    }
}
