package com.garradex.app;

import com.garradex.BaseApp;

import java.util.HashMap;
import java.util.Map;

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
	public void downloadAdImage(String url) {
		new Thread(new AdImageDownload(BaseApp.getInstance(), url)).start();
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
