package com.garradex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garradex.activity.LoginActivity;
import com.garradex.app.AppConfig;
import com.garradex.stub.StubServer;
import com.garradex.util.ClickThrottle;
import com.garradex.util.OkHttpUtils;
import com.lamzuan.u.R;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	public static final String CUSTOMER = "13800000001";
	public static final String CUSTOMER_PASSWORD = "123456";
	public static final String DEALER = "13900000002";
	public static final String DEALER_PASSWORD = "654321";

	protected StubServer server;

	@Before
	public void startServer() throws IOException {
		server = StubServer.start(0, null);
		allowRepeatTap();
		System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(AppConfig.BASE_URL_PROPERTY);
	}

	/** ClickThrottle ignores a second tap of one button within a (real) second or two: forget the last tap. */
	public static void allowRepeatTap() {
		ClickThrottle.checkFastClick(Integer.MIN_VALUE, 0);
	}

	/** Runs the main looper until the condition holds (answers arrive on OkHttp's thread). */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Runs the main looper until every request sent so far has been answered and handled. */
	public static void waitForAnswers() {
		Dispatcher dispatcher;
		try {
			Field client = OkHttpUtils.class.getDeclaredField("client");
			client.setAccessible(true);
			dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		waitFor(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity started last, waiting for it to start. */
	public static Intent waitForNext(Activity activity) {
		final Intent[] next = new Intent[1];
		waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Logs in on the login screen and returns the home screen it opens. */
	public static Intent login(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_edit)).setText(account);
		((EditText) login.findViewById(R.id.userpwd_edit)).setText(password);
		allowRepeatTap();
		login.findViewById(R.id.login_btn).performClick();
		waitFor(login::isFinishing);
		return shadowOf(login).getNextStartedActivity();
	}
}
