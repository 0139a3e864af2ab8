/*
 * Runnable posted by ThumbnailLoader. On the handler's thread, it passes the loader's finished
 * bitmap, the target ImageView and the source url to the ImageDisplayer.
 */
package com.garradex.activity;

import android.widget.ImageView;

class ThumbnailPostRunnable implements Runnable {
    private final ImageDisplayer callback;
    private final ImageView imageView;
    final ThumbnailLoader loader;
    private final String url;

    ThumbnailPostRunnable(ThumbnailLoader loader, ImageDisplayer callback, ImageView imageView, String url) {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        // The bitmap is read from the loader when this runs; the loader set it before posting.
        callback.display(imageView, this.loader.bitmap, url);
    }
}
