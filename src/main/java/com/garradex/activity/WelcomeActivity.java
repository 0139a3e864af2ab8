/*
 * Splash screen. onCreate shows a stored splash image, or the built-in welcome drawable, and
 * starts a five-second countdown on the skip button. It also reads the stored ad values, starting
 * the ad image download and saving the link when they are non-empty. The skip button's callbacks
 * receive the countdown's end and taps. Exiting takes a second back press within one second, which
 * sets exitRequested, cancels the countdown and finishes. Push service pause and resume follow the
 * activity lifecycle.
 */
package com.garradex.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.util.AppCleaner;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view.CircleTextProgressbar;
import com.garradex.view.ProgressType;
import com.lamzuan.u.R;

public class WelcomeActivity extends com.garradex.activity.BaseActivity {
	/**
	 * Time in milliseconds of the last back press that only armed the exit.
	 */
	private long lastBackPressTime2;
	/**
	 * Read from the "FIRST" flag in the "FIRST_FLAG" preferences, defaulting to true when nothing
	 * is stored.
	 */
	boolean firstLaunch;
	private ImageView splashImage;

	public static boolean exitRequested = false;

    String adImageUrl = "";
    String adLinkUrl = "";
    String adImagePath = "";
    private String adExtraData = "";
    CircleTextProgressbar skipButton;

	private void initSplashImage(View view) {
		splashImage = (ImageView) ViewHolderUtil.findView(view, R.id.imageView);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);

		// A null bitmap falls back to the bundled welcome drawable. An exception while setting the
		// image falls back to the same drawable.
		Bitmap splashBitmap = AppCleaner.decodeBitmap(PrefKeys.splashImagePath);
		try {
			if (splashBitmap != null) {
				splashImage.setImageBitmap(splashBitmap);
			} else {
				splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcome ) );
			}
		} catch (Exception e) {
			e.printStackTrace();
			splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcome ) );
			
		}

	}

    private void initSkipButton(View view) {
        skipButton = (CircleTextProgressbar) findViewById(R.id.tv_red_skip);
        // 5 * 1000 milliseconds gives the five-second countdown.
        skipButton.setTimeMillis(5 * 1000);
        skipButton.setProgressType(ProgressType.COUNT);
        skipButton.setProgressColor(Color.parseColor("#F0CA00"));
        skipButton.setProgressListener(0, new SkipFinishCallback(this));
        skipButton.setOnClickListener(new SkipClickListener(this));
    }

	private void loadAdConfig() {
		adImageUrl = PrefUtils.getString(baseContext , PrefKeys.adImageUrlKey, "");
		adLinkUrl = PrefUtils.getString(baseContext, PrefKeys.adLinkUrlKey, "");
		adImagePath = PrefUtils.getString(baseContext, PrefKeys.adImagePathKey, "");
        adExtraData = PrefUtils.getString(baseContext, PrefKeys.adExtraDataKey, "");
		// An empty string means nothing is stored, since empty is the default passed to each
		// getString call.
		if (!"".equals(adImageUrl)  ) {
			AppConfig.getInstance().downloadAdImage(adImageUrl);
		}
		if (!"".equals(adLinkUrl) ) {
			AppConfig.getInstance().saveAdLink(adLinkUrl);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        View view = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(view);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		SharedPreferences preferences = getSharedPreferences("FIRST_FLAG", 0);
		firstLaunch = preferences.getBoolean("FIRST", true);
		
		initSplashImage(view);
        initSkipButton(view);
		loadAdConfig();

		// The countdown starts last, after the image, the button's listeners and the ad values are
		// set up.
		skipButton.start();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean event2;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// Example: a first press at time t only records t and is consumed. A second press at t
			// + 800 ms exits. A second press at t + 1500 ms instead records a new time and waits
			// again.
			if (now - this.lastBackPressTime2 > 1000L) {
				this.lastBackPressTime2 = now;
				return true;
			}
			exitRequested = true;
            skipButton.cancel();
			finish();
		}

		// Other keys, and the back press that exits, fall through to the default handling.
		event2 = super.onKeyUp(keyCode, event);
		return event2;
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes this screen when it returns to the front after GuideActivity has set its own
		// exitRequested flag.
		if (GuideActivity.exitRequested) {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
