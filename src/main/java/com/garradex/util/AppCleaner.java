package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garradex.BaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Local files and caches: the saved splash image, and the image caches emptied at logout.
 */
public class AppCleaner {

	/** The bitmap saved under this file name in the app's files folder, or null. */
	public static Bitmap decodeBitmap(String fileName) {
		File file = new File(BaseApp.getInstance().getFilesDir(), fileName);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	/** Empties the image caches. */
	public static void clean() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
