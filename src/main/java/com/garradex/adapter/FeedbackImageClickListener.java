/*
 * Opens PicturePreviewActivity with the adapter's whole image list in a Bundle under
 * "ImageUrlBundle" and the tapped position as "index". The list object must itself be
 * Serializable, or the cast throws ClassCastException on click.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garradex.activity.PicturePreviewActivity;

import java.io.Serializable;

class FeedbackImageClickListener implements View.OnClickListener{
    final FeedbackImageAdapter adapter;
    private final int index;

    FeedbackImageClickListener( FeedbackImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImageUrlBundle", (Serializable) adapter.imageUrls);
        intent.putExtras(bundle);
        intent.putExtra("index",index);
        adapter.context.startActivity(intent);
    }
}
