/*
 * Drives the app's start screens under Robolectric by tapping views and moving main-looper time by
 * hand. Each next screen is built from the intent the previous one started, read from the shadow's
 * started-activity queue. The first test chains welcome, guide, welcome again and login in that
 * order, so every step depends on the intent captured just before it. The other two tests build
 * GuideActivity and LoginActivity directly.
 */
package com.garradex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.AppManager;
import com.lamzuan.u.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: splash, the first-run guide, the login screen, leaving with BACK. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Returns the page indicator at this index among the children of in_ll. The cast fails if that
	 * child is not an ImageView, and an index past the last child gives null.
	 */
	private static ImageView dot(GuideActivity guide, int index) {
		return (ImageView) ((LinearLayout) guide.findViewById(R.id.in_ll)).getChildAt(index);
	}

	/**
	 * Takes the oldest intent this activity started off the shadow's queue, or null when none is
	 * left, so a second call does not see the same intent again.
	 */
	private static Intent next(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsGuideOnceThenLogin() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.tv_red_skip).performClick();
		Intent toGuide = next(welcome);
		assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
		assertEquals(3, pager.getAdapter().getCount());
		dot(guide, 2).performClick();
		assertEquals(2, pager.getCurrentItem());
		guide.findViewById(R.id.experience).performClick();
		Intent back = next(guide);
		assertEquals(WelcomeActivity.class.getName(), back.getComponent().getClassName());

		// Second launch: the countdown runs out and the login screen opens, no guide.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, back).setup().get();
		// Main-looper time is moved by hand. After 4 seconds nothing has started yet, and after 2
		// more the login screen has, so the countdown ends between those two points.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(null, next(again));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent toLogin = next(again);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		assertTrue(login.findViewById(R.id.username_edit) instanceof EditText);
		assertTrue(login.findViewById(R.id.userpwd_edit) instanceof EditText);
	}

	@Test
	public void guideDotsFollowThePage() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		dot(guide, 1).performClick();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.guide_point_select, shadowOf(dot(guide, 1).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.guide_point_normal, shadowOf(dot(guide, 0).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		// The first BACK is expected to keep the activity open and only the second to finish it;
		// afterwards AppManager must hold no activities at all.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertEquals(0, AppManager.getInstance().getActivityCount());
	}
}
