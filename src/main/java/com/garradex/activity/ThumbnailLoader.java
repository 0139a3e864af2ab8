/*
 * Background thread that loads one thumbnail, caches it and hands it to the UI. It decodes from
 * filePath when fromFile is set and falls back to decoding the url. If both give nothing, it uses
 * TestPicActivity.defaultPic. The result is cached under key. If there is a callback, a
 * ThumbnailPostRunnable is posted to the cache's handler to display it.
 */
package com.garradex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class ThumbnailLoader extends Thread {
    final BitmapCache cache;
    private final boolean fromFile;
    private final String filePath;
    private final String url;
    private final ImageDisplayer callback;
    private final ImageView imageView;
    private final String key;
    /**
     * Package-visible so ThumbnailPostRunnable can read the result after run() has set it.
     */
    Bitmap bitmap;

    ThumbnailLoader(BitmapCache cache, boolean fromFile, String filePath, String url, String key, ImageDisplayer callback, ImageView imageView) {
        this.cache = cache;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.url = url;
        this.key = key;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(filePath);

                // A file that is missing or can't be decoded yields null, so the url is tried
                // next.
                if (bitmap == null) {
                    bitmap = cache.decodeSampledBitmap(url);
                }
            } else {
                bitmap = cache.decodeSampledBitmap(url);
            }

        } catch (Exception e) {
        }
        // This fallback means a non-null bitmap is cached and displayed.
        if (bitmap == null) {
            bitmap = TestPicActivity.defaultPic;
        }
        Log.e(cache.tag, "-------thumb------" + this.bitmap);
        cache.cacheBitmap(key, bitmap);
        if (callback != null) {
            cache.handler.post(new ThumbnailPostRunnable(this, callback, imageView, url));
        }
    }
}
