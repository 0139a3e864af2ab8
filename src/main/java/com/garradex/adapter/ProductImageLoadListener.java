/*
 * Receives image-loader callbacks for one product icon and tags the image view with the product's
 * icon URL only when loading succeeds. UProductListAdapter compares that tag on the next bind to
 * decide whether to load again. A failed or cancelled load leaves the tag null, so the icon is
 * requested again.
 */
package com.garradex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garradex.bean.UProduct;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProductImageLoadListener implements ImageLoadingListener {
    final UProductListAdapter adapter;
    private final ImageView imageView;
    private final
    UProduct.Product product;

    ProductImageLoadListener(UProductListAdapter adapter,
                             ImageView imageView,
                             UProduct.Product product) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.product = product;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The tag is set to product.getIcon_url(), which is the same string the adapter compares
        // against on the next bind.
        imageView.setTag(product.getIcon_url());
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
