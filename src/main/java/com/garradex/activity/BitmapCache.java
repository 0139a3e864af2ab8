/*
 * Keeps decoded thumbnails in a map of soft references, keyed by the local path or, if there is
 * none, by the image URL. loadBitmap gives a cache hit straight to the ImageView; otherwise it
 * blanks the view and starts a ThumbnailLoader thread. cacheBitmap stores a bitmap after rotating
 * it by the degrees read for its path. decodeSampledBitmap shrinks a file by a power of two until
 * both sides fit in 256 pixels.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.garradex.util.BitmapLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure; loadBitmap
	 * treats a cleared reference as a miss and loads again.
	 */
	private HashMap<String, SoftReference<Bitmap>> bitmapCache;
	public final String tag = getClass().getSimpleName();
	public Handler handler = new Handler();

	public BitmapCache() {
		super();
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap decodeSampledBitmap(String path) throws IOException {
		BufferedInputStream reader = new BufferedInputStream(
				new FileInputStream(new File(path)));
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(reader, null, options);
		// The bounds-only pass uses up this stream, so a new one is opened below for the real
		// decode.
		reader.close();

		// Calculate inSampleSize
		int reqWidth = 256;
		int reqHeight = 256;
		int sampleSize = 0;
		int width = options.outWidth;
		int height = options.outHeight;
		// Finds the smallest shift at which both sides are at most 256. Example: 1000x600 needs
		// shift 2 (250x150), which gives inSampleSize 4.
		while (true) {
			boolean reach = true;
			if ((width >> sampleSize) > reqWidth) {
				reach = false;
			}
			if ((height >> sampleSize) > reqHeight) {
				reach = false;
			}
			if (reach) {
				break;
			} else {
				sampleSize++;
			}
		}

		reader = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2, sampleSize);
		options.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeStream(reader, null, options);
		} finally {
			reader.close();
		}
	}

	public void loadBitmap(ImageView imageView, String localSmallPath,
			String imageURL, ImageDisplayer displayer) {
		if (TextUtils.isEmpty(localSmallPath) && TextUtils.isEmpty(imageURL)) {
			Log.e(tag, "no paths pass in");
			return;
		}
		// check whether the cache already holds the path we plan to cache
		String planToCache = null;
		boolean isLocalPath;
		// When both are given, the local path wins as the cache key.
		if (!TextUtils.isEmpty(localSmallPath)) {
			planToCache = localSmallPath;
			isLocalPath = true;
		} else if (TextUtils.isEmpty(imageURL)) {
			return;
		} else {
			planToCache = imageURL;
			isLocalPath = false;
		}
		if (bitmapCache.containsKey(planToCache)) {
			SoftReference<Bitmap> softRef = bitmapCache.get(planToCache);
			Bitmap bm = softRef.get();
			if (bm != null) {
				// set bitmap
				if (displayer != null) {
					// The displayer receives imageURL even when the hit came from the local path
					// key.
					displayer.display(imageView, bm, imageURL);
				}
				imageView.setImageBitmap(bm);
				return;
			}
		}
		// Blanks the view so that a stale image doesn't show while the loader runs.
		imageView.setImageBitmap(null);
		
		new ThumbnailLoader(this, isLocalPath, localSmallPath, imageURL,
				planToCache, displayer, imageView).start();
	}

	public void cacheBitmap(String path, Bitmap bmp) {
		if (TextUtils.isEmpty(path) || bmp == null) {
			return;
		}
		// What gets cached is the rotated copy, not bmp itself.
		int rotation = BitmapLoader.readRotationDegrees(path);
		Matrix m = new Matrix();
		m.postRotate(rotation);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), m, true);

		SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(
				rotatedBitmap);
		bitmapCache.put(path, softRef);
	}
}
