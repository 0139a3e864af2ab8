/*
 * Decodes an image file into a Bitmap of about 1000 pixels per side at most, then turns it upright
 * using its EXIF orientation. loadScaledBitmap reads only the bounds first and picks a
 * power-of-two sample size from them. It then decodes again at that size and rotates by the angle
 * readRotationDegrees returns.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {
	public static int index = 0;
	public static boolean enabled = true;
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();

	public static Bitmap loadScaledBitmap(String filePath) throws IOException {
		Log.d("rrcc", "path=="+filePath);
		BufferedInputStream stream = null;
		stream = new BufferedInputStream(new FileInputStream(new File(filePath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		int scale = 0;
		// Halves the size until both sides are at most 1000. A 4000x3000 image stops at scale 2,
		// so inSampleSize is 4 and the result is about 1000x750.
		while ((options.outWidth >> scale > 1000) || (options.outHeight >> scale > 1000)) {
			scale++;
		}

		// The bounds pass used up and closed the first stream, so the file is opened again for the
		// real decode.
		stream = new BufferedInputStream(new FileInputStream(new File(filePath)));
		options.inSampleSize = (int) Math.pow(2, scale);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		if (bitmap == null) {
			throw new IOException("Unable to decode image: " + filePath);
		}
		int rotationDegrees = readRotationDegrees(filePath);
		Matrix matrix = new Matrix();
		matrix.postRotate(rotationDegrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	public static int readRotationDegrees(String filePath) {
		int rotationDegrees = 0;
		try {
			int res = new ExifInterface(filePath)
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			// Flipped or transposed orientations match no case and keep 0, as does a read failure
			// caught below.
			switch (res) {
			case ExifInterface.ORIENTATION_NORMAL:
				rotationDegrees = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationDegrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationDegrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationDegrees = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotationDegrees;
	}
}
