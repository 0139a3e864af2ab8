/*
 * Draws thumbnails loaded for ImageGridAdapter cells: a bitmap is rotated by the orientation read
 * from its file and shown only if view and bitmap are non-null and the path in params[0] still
 * equals the view's tag; every other case is only logged under the adapter's TAG.
 */
package com.garradex.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.garradex.activity.ImageDisplayer;
import com.garradex.util.BitmapLoader;

// 图片显示回调
class ImageGridImageCallback implements ImageDisplayer {
    final ImageGridAdapter adapter;

    ImageGridImageCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void display(ImageView imageView, Bitmap bmp, Object... params) {
        if (imageView != null && bmp != null){
            String path = (String)params[0];
            if (path != null && path.equals((String)imageView.getTag())) {
                // At 90 degrees a 400x300 thumbnail comes out 300x400; the trailing true in
                // createBitmap enables filtering during the transform.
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
