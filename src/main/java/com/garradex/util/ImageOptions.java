/*
 * Builds a new DisplayImageOptions on each call. It uses one placeholder drawable for loading,
 * empty URIs and failures, and caches images both in memory and on disk.
 */
package com.garradex.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lamzuan.u.R;

/**
 * 图片展示的默认选项
 */
public class ImageOptions {

	public static DisplayImageOptions createDisplayOptions() {
		return new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.loading_image)
        .showImageForEmptyUri(R.drawable.loading_image)
        .showImageOnFail(R.drawable.loading_image)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .resetViewBeforeLoading(true)
        .displayer(new RoundedBitmapDisplayer(0))
        .displayer(new FadeInBitmapDisplayer(0))
        .build();
	}
}
