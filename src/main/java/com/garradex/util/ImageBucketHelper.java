package com.garradex.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The albums of the device's images, read from the media store: one ProductCategory per album
 * (name, its images as AttributeValue items with imagePath and thumbnailPath, and in
 * selectedIndex the count the album list shows).
 */
public class ImageBucketHelper {

	private static ImageBucketHelper instance;

	private Context context;

	private List<ProductCategory> buckets;

	public static ImageBucketHelper getInstance() {
		if (instance == null) {
			instance = new ImageBucketHelper();
		}
		return instance;
	}

	/** Binds the helper to the app; another app context starts with no albums loaded. */
	public void init(Context context) {
		if (this.context != context) {
			this.context = context;
			buckets = null;
		}
	}

	/** The albums, read again when refresh is set or when none were read yet. */
	public List<ProductCategory> loadBuckets(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, String> thumbnails = loadThumbnails();
		Map<String, ProductCategory> albums = new LinkedHashMap<String, ProductCategory>();
		String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String name = cursor.getString(1);
				String path = cursor.getString(2);
				if (path == null || !new File(path).exists()) {
					continue;
				}
				ProductCategory album = albums.get(name);
				if (album == null) {
					album = new ProductCategory();
					album.name = name;
					album.items = new ArrayList<AttributeValue>();
					albums.put(name, album);
				}
				AttributeValue image = new AttributeValue();
				image.key = id;
				image.imagePath = path;
				image.thumbnailPath = thumbnails.get(id);
				album.items.add(image);
				album.selectedIndex = album.items.size();
			}
			cursor.close();
		}
		buckets = new ArrayList<ProductCategory>(albums.values());
		return buckets;
	}

	/** image id -> the path of its thumbnail. */
	private Map<String, String> loadThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbnails;
	}
}
