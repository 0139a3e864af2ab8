/*
 * Opens ImageGridActivity for the tapped bucket, passing its items as the imagelist extra and
 * forwarding MAX_IMAGE from the activity's own intent.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity activity;

    TestPicItemClickListener(TestPicActivity testPicActivity){

        activity = testPicActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                ImageGridActivity.class);
        // When the starting intent has no MAX_IMAGE extra, the grid gets a limit of 5.
        intent.putExtra("MAX_IMAGE", activity.getIntent().getIntExtra(
                "MAX_IMAGE", 5));
        // The bucket's items are cast to Serializable, so the list type must support it.
        intent.putExtra("imagelist",
                (Serializable) activity.imageBuckets.get(position).items);
        activity.startActivity(intent);
    }
}
