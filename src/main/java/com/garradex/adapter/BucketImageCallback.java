/*
 * Draws thumbnails loaded for BucketAdapter rows: a bitmap is shown only if view and bitmap are
 * non-null and the path in params[0] equals the view's current tag; otherwise the case is logged
 * under the adapter's TAG.
 */
package com.garradex.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.garradex.activity.ImageDisplayer;
import com.garradex.util.BitmapLoader;

class BucketImageCallback implements ImageDisplayer {
    final BucketAdapter adapter;

    BucketImageCallback(BucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void display(ImageView imageView, Bitmap bmp, Object... params) {
        if (imageView != null && bmp != null){
            String path = (String)params[0];

            if (path != null && path.equals((String)imageView.getTag())) {
                // The rotation is read from the file at path and applied through a matrix; at 90
                // degrees a 400x300 bitmap comes out 300x400, and the trailing true enables
                // filtering.
                int degress = BitmapLoader.readRotationDegrees(path);
                Matrix matrix = new Matrix();
                matrix.postRotate(degress);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                imageView.setImageBitmap(bmp);
            } else {
                Log.e(adapter.TAG, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.TAG, "callback, bmp null");
        }
    }
}
