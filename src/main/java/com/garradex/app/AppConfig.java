package com.garradex.app;

import android.content.Context;

import com.garradex.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App-wide settings: the server address, the signing pair saved at login, the splash
 * advertisement and the quick-cutting tab states.
 */
public class AppConfig {

	/** Java system property that points the app at another server (runs and tests here). */
	public static final String BASE_URL_PROPERTY = "garradex.api.url";

	private static AppConfig instance;

	private final HashMap<String, String> checkedById = new HashMap<String, String>();
	private final HashMap<String, String> checkedByTitle = new HashMap<String, String>();

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/** Rest server address, ending with "/". */
	public String getBaseUrl() {
		return System.getProperty(BASE_URL_PROPERTY, "https://api.service.example/");
	}

	/** The logged-in user's id, which signs every request. */
	public String getUid() {
		return PrefUtils.getString(BaseApp.getInstance(), PrefKeys.UID, "");
	}

	/** The secret the server gave at login, which signs every request. */
	public String getSecretKey() {
		return PrefUtils.getString(BaseApp.getInstance(), PrefKeys.KEY_TOKEN, "");
	}

	/** Downloads the splash advertisement image, shown from the next start on. */
	public void downloadAdImage(final String url) {
		final Context context = BaseApp.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
					if (response.isSuccessful()) {
						FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), PrefKeys.splashImagePath));
						out.write(response.body().bytes());
						out.close();
					}
					response.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void saveAdLink(String link) {
		PrefUtils.putString(BaseApp.getInstance(), PrefKeys.adLinkUrlKey, link);
	}

	/** Quick-cutting type tabs: default list id to its "checked" flag. */
	public Map<String, String> getCheckedById() {
		return checkedById;
	}

	/** Quick-cutting type tabs: title to its "checked" flag. */
	public HashMap<String, String> getCheckedByTitle() {
		return checkedByTitle;
	}
}
