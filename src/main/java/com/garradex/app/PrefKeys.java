/*
 * Holds the key strings under which PrefUtils saves values, plus static in-memory flags that
 * screens read and set. Each group of constants below resolves to one key string, so a putString
 * under one alias and a getString under another touch the same entry. AppConfig reads the user id
 * and secret through UID and KEY_TOKEN. The boolean and String fields at the end are ordinary
 * static fields rather than preference keys, so their values last only as long as the process.
 */
package com.garradex.app;

/**
 * Names of the saved preferences and the app's static state flags. Several names of one saved
 * value share one key string, so a value saved under one name is read under the others.
 */
public class PrefKeys {

	// The login identity: user id and its signing secret
	public static final String UID = "uid";
	/**
	 * Every alias here, API_KEY included, equals "uid". Changing UID's string therefore moves all
	 * of them at once, and a value saved under the old string stops being found.
	 */
	public static final String KEY_UID = UID;
	public static final String uid = UID;
	public static final String KEY_USER_ID = UID;
	public static final String USER_ID = UID;
	public static final String keyUserId = UID;
	public static final String API_KEY = UID;

	/**
	 * KEY_TOKEN and its six aliases, API_SECRET among them, all name the "token" entry that
	 * AppConfig.getSecretKey reads.
	 */
	public static final String KEY_TOKEN = "token";
	public static final String TOKEN = KEY_TOKEN;
	public static final String USER_TOKEN = KEY_TOKEN;
	public static final String KEY_LOGIN_TOKEN = KEY_TOKEN;
	public static final String KEY_SESSION = KEY_TOKEN;
	public static final String keyToken = KEY_TOKEN;
	public static final String API_SECRET = KEY_TOKEN;

	/**
	 * The user type, also named as a role, is one entry, so reading KEY_USER_ROLE gives whatever
	 * was saved as USER_TYPE.
	 */
	public static final String USER_TYPE = "userType";
	public static final String KEY_USER_TYPE = USER_TYPE;
	public static final String userType = USER_TYPE;
	public static final String KEY_USER_ROLE = USER_TYPE;

	/**
	 * Enterprise, store, shop and company ids are the single "enterpriseId" entry, so they can
	 * never hold different values at once.
	 */
	public static final String ENTERPRISE_ID = "enterpriseId";
	public static final String KEY_ENTERPRISE_ID = ENTERPRISE_ID;
	public static final String enterpriseId = ENTERPRISE_ID;
	public static final String KEY_STORE_ID = ENTERPRISE_ID;
	public static final String KEY_SHOP_ID = ENTERPRISE_ID;
	public static final String SHOP_ID = ENTERPRISE_ID;
	public static final String KEY_COMPANY_ID = ENTERPRISE_ID;

	/**
	 * Company, store and shop names share the "company" entry, which is a different key from
	 * KEY_COMPANY_ID above.
	 */
	public static final String KEY_COMPANY_NAME = "company";
	public static final String KEY_STORE_NAME = KEY_COMPANY_NAME;
	public static final String KEY_SHOP_NAME = KEY_COMPANY_NAME;
	public static final String SHOP_NAME = KEY_COMPANY_NAME;
	public static final String KEY_SHOP = KEY_COMPANY_NAME;

	public static final String CHANNEL_ID = "channelId";
	public static final String KEY_CHANNEL_ID = CHANNEL_ID;
	public static final String channelId = CHANNEL_ID;

	// The account as typed at login, and its password (prefilled on the login screen)
	public static final String userName = "userName";
	/**
	 * Account and user-name aliases all resolve to "userName", the string held by the constant
	 * they copy.
	 */
	public static final String KEY_ACCOUNT = userName;
	public static final String ACCOUNT = userName;
	public static final String KEY_USER_NAME = userName;
	public static final String USER_NAME = userName;
	public static final String keyUserName = userName;

	public static final String password = "password";
	public static final String KEY_PASSWORD = password;
	public static final String keyPassword = password;

	public static final String KEY_NICKNAME = "nickname";
	public static final String NICKNAME = KEY_NICKNAME;
	public static final String keyNickname = KEY_NICKNAME;

	/**
	 * Phone and mobile are one saved entry.
	 */
	public static final String KEY_PHONE = "phone";
	public static final String KEY_MOBILE = KEY_PHONE;
	public static final String MOBILE = KEY_PHONE;
	public static final String KEY_USER_PHONE = KEY_PHONE;
	public static final String keyPhone = KEY_PHONE;

	public static final String KEY_ADDRESS = "address";
	public static final String ADDRESS = KEY_ADDRESS;
	public static final String keyAddress = KEY_ADDRESS;
	public static final String KEY_STORE_ADDRESS = KEY_ADDRESS;

	/**
	 * From here to WX_DETAIL_NAME each key stands alone, except the avatar aliases and the
	 * user-info aliases.
	 */
	public static final String KEY_CONTACT = "contact";
	public static final String KEY_AVATAR = "avatar";
	public static final String AVATAR = KEY_AVATAR;
	public static final String keyAvatar = KEY_AVATAR;
	public static final String KEY_MEMBER_ID = "memberId";
	public static final String KEY_USER_INFO = "userInfo";
	public static final String keyUserInfo = KEY_USER_INFO;
	public static final String ORDER_TIMESTAMP = "orderTimestamp";
	public static final String WX_USER_NAME = "wxUserName";
	public static final String WX_DETAIL_NAME = "wxDetailName";

	/**
	 * Auto-login and remember-login are one saved entry, separate from the in-memory isAutoLogin
	 * flag below.
	 */
	public static final String KEY_AUTO_LOGIN = "autoLogin";
	public static final String AUTO_LOGIN = KEY_AUTO_LOGIN;
	public static final String KEY_REMEMBER_LOGIN = KEY_AUTO_LOGIN;

	/**
	 * The saved login state lives under "loginState"; the static loggedIn, isLoggedIn and isLogin
	 * fields below are independent of it.
	 */
	public static final String KEY_LOGGED_IN = "loginState";
	public static final String KEY_LOGIN_STATE = KEY_LOGGED_IN;
	public static final String LOGIN_STATE = KEY_LOGGED_IN;

	// The splash advertisement
	public static final String adImageUrlKey = "adImageUrl";
	/**
	 * Each ad key names its own entry; AppConfig.saveAdLink writes adLinkUrlKey.
	 */
	public static final String adLinkUrlKey = "adLinkUrl";
	public static final String adImagePathKey = "adImagePath";
	public static final String adExtraDataKey = "adExtraData";
	/** File name, in the app's files folder, of the downloaded splash image. */
	public static final String splashImagePath = "splash_image";

	/** The search screen's history records (a JSON list of RecordMsg). */
	public static final String SEARCH_HISTORY = "searchHistory";

	// State flags of the running app
	public static boolean loggedIn = false;
	/**
	 * Unlike the key aliases, loggedIn, isLoggedIn and isLogin are three separate booleans.
	 * Setting one leaves the others false, so a reader sees only the field its writer set.
	 */
	public static boolean isLoggedIn = false;
	public static boolean isLogin = false;
	public static boolean isAutoLogin = false;
	/**
	 * isSessionValid is the only boolean here that starts true.
	 */
	public static boolean isSessionValid = true;
	public static boolean handlerPaused = false;
	public static boolean popupShown = false;
	public static boolean isLoading = false;
	public static boolean isLoadingMore = false;
	/**
	 * The paging and refresh flags come in near-duplicate pairs such as isLoadingMore and
	 * loadingMore. Each pair is two fields, not one shared value.
	 */
	public static boolean loadingMore = false;
	public static boolean isLoadingCustomers = false;
	public static boolean isRefreshing = false;
	public static boolean refreshing = false;
	public static boolean isRefreshingCustomers = false;
	public static boolean refreshCustomerList = false;
	public static boolean checkCustomerEmpty = false;
	public static boolean customerListEmpty = false;
	public static boolean noMoreCustomers = false;
	public static boolean noMoreData = false;
	public static boolean isLastPage = false;

	/**
	 * The time strings start empty rather than null, so they can be compared or appended without a
	 * null check.
	 */
	public static String requestTime = "";
	public static String lastRequestTime = "";
	public static String tagsUpdateTime = "";
}
