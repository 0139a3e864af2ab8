/*
 * Base for the app's activities. It registers each instance with AppManager on construction,
 * routes finish through AppManager, locks the screen to portrait, and keeps at most one loading
 * dialog per activity. A touch outside the focused EditText hides the soft keyboard. The back key
 * needs two presses within 2.5 seconds to close every tracked activity and go to the home screen.
 * onResume and onPause report to JPush, and onResume shows a toast when no network connection is
 * found.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.util.NetworkChecker;
import com.garradex.util.ToastUtil;
import com.garradex.view.LoadingDialog;

import java.util.Calendar;

public abstract class BaseActivity extends FragmentActivity { //  FragmentActivity 基础事件托管,消息,back事件
	protected boolean exitPending = false;
	protected Context baseContext;
	protected Calendar lastBackPressTime = null;

	private LoadingDialog loadingDialog = null;

	/**
	 * Runs before onCreate, so the activity is tracked from construction onward.
	 */
	public BaseActivity() {
		AppManager.getInstance().addActivity(this);  
	}

	private void hideSoftKeyboard(IBinder windowToken) {
		if (windowToken != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(windowToken,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns true only when view is an EditText and the touch lies outside its rectangle; null or
	 * any other view gives false. The bounds are strict, so a touch exactly on an edge counts as
	 * outside. Example: left 100 and width 200 give right 300, so x 350 is outside and x 200 is
	 * inside.
	 */
	private boolean isOutsideEditText(View view, MotionEvent event) {
		boolean isOutside = false;
		boolean isEditText = view != null && view instanceof EditText;
		// 判断view是否为EditText，如果是则继续
		if (isEditText) {
			int[] editTextCoordinate = new int[2];
			view.getLocationInWindow(editTextCoordinate);
			int left = editTextCoordinate[0];
			int top = editTextCoordinate[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				isOutside = false;
			} else {
				isOutside = true;
			}
		}
		return isOutside;
	}

	/**
	 * Shows text as a toast through ToastUtil with the base context, exactly as showTip does.
	 */
	public void showToast(CharSequence text) {
		ToastUtil.showToast(getBaseContext(), text);
	}

	/** A short message; showToast(String) is the loading dialog in the screens that take it for their views. */
	public void showTip(String text) {
		ToastUtil.showToast(getBaseContext(), text);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Checked only on ACTION_DOWN, so a gesture hides the keyboard at most once; the event is
		// still passed on to super either way.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isOutsideEditText(view, event)) {
				IBinder windowToken = view.getWindowToken();
				hideSoftKeyboard(windowToken);
			}
		}
		return super.dispatchTouchEvent(event);
	}
	/**
	 * 显示加载对话框
	 * 
	 * @param message
	 */
	public void showLoading(String message) {
		// A dialog still on screen is dismissed first, so this field only ever tracks the latest
		// one.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoading();
		}
			
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setMessage(message);
		// The back key may cancel the dialog, but a touch outside it may not.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	@Override
	public void finish() {
		// Hands this activity to AppManager instead of calling the framework's finish;
		// finishWithoutAppManager is the direct route.
		AppManager.getInstance().finishActivity(this);
	}
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulled so that a second call does nothing and the next showLoading starts fresh.
			loadingDialog = null;
		}
	}

	public void finishWithoutAppManager() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseContext = getBaseContext();

		//禁止横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if ( keyCode == KeyEvent.KEYCODE_BACK) {
				Log.d("rrcc", ">>>BseActivity--activitySize=" + AppManager.getInstance()
						.getActivityCount());
				
				// The first press only warns and records the time.
				if (lastBackPressTime == null) {
					Toast.makeText(getBaseContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
					lastBackPressTime = Calendar.getInstance();
				} else {
					Calendar nowTime = Calendar.getInstance();
					
					//判断用户是否在指定的时间段内再一次按下了回退键，如果是，则将执行退出程序
					long diff = nowTime.getTime().getTime() - lastBackPressTime.getTime().getTime();
					// A second press 0 to 2499 ms after the recorded one exits. Example: 1200 ms
					// later closes every tracked activity, opens the home screen and finishes this
					// one, while 3000 ms later warns again and restarts the window from now.
					if (0l <= diff && diff < 2500l) {

						AppManager.getInstance().finishAllActivity();
						Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						startActivity(i);
						finish();
					} else {
						Toast.makeText(getBaseContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
						lastBackPressTime = nowTime;
					}
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME)  {
				
				// The home key also opens the home screen and finishes this activity, but without
				// closing the other tracked activities.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				finish();
				return true;
			} 

			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with JPushInterface.onResume in onResume.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		
		// Only a warning toast is shown; the activity keeps running without a connection.
		NetworkChecker networkChecker = new NetworkChecker();
		boolean hasCon = networkChecker.isConnected(baseContext);
		if (!hasCon) {
			showToast("网络未连接,请检查网络...");
		}
	}

}
