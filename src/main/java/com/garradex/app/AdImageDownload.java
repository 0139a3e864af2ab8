package com.garradex.app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves the splash advertisement image at url as the splash image file (runs off the main thread).
 */
class AdImageDownload implements Runnable {
	final Context context;
	private final String url;

	AdImageDownload(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
			if (response.isSuccessful()) {
				try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), PrefKeys.splashImagePath))) {
					out.write(response.body().bytes());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
