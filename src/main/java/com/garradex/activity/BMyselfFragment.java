/*
 * Fills the 我的 page from saved preferences and wires its rows to their screens. onViewCreated
 * binds this page's views after BUserFragment's own setup. On every resume the nickname, company
 * and phone are read again and the notice badge is recounted. Logging out turns off the login
 * state held in memory and in preferences, then opens the login screen.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.jpush.BadgeView;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.lamzuan.u.R;

/**
 * 我的: the logged-in user (BUserFragment's page) and the screens hanging off it: feedback,
 * about / version, change password, local notices, log out.
 */
public class BMyselfFragment extends BUserFragment implements View.OnClickListener {

	private TextView nicknameText;
	private TextView companyText;
	private TextView phoneText;
	private ImageView messageImage;
	private BadgeView badgeView;

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		nicknameText = (TextView) v.findViewById(R.id.tv_nickname);
		companyText = (TextView) v.findViewById(R.id.tv_company);
		phoneText = (TextView) v.findViewById(R.id.tv_phone);
		messageImage = (ImageView) v.findViewById(R.id.message_myself_image);
		badgeView = new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		v.findViewById(R.id.tv_feedback).setOnClickListener(this);
		v.findViewById(R.id.tv_version).setOnClickListener(this);
		v.findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
		v.findViewById(R.id.btn_logout).setOnClickListener(this);
	}

	public void refreshUserInfo() {
		// Read with "" as default, so the fields show empty after logout has blanked them.
		nicknameText.setText(PrefUtils.getString(getActivity(), PrefKeys.KEY_NICKNAME, ""));
		companyText.setText(PrefUtils.getString(getActivity(), PrefKeys.KEY_COMPANY_NAME, ""));
		phoneText.setText(PrefUtils.getString(getActivity(), PrefKeys.KEY_PHONE, ""));
	}

	public void updateBadge() {
		// Same badge rule as the home page: hidden at zero, otherwise the count of "0" notices.
		int size = NoticeManager.getInstance().getNotices("0").size();
		badgeView.setTextSize(10.0F);
		if (size == 0) {
			badgeView.hide();
		} else {
			badgeView.setText(size + "");
			badgeView.show();
		}
	}

	/** Clears the session and the saved login, then opens the login screen and closes the home. */
	private void logout() {
		Intent i = new Intent(getActivity(), LoginActivity.class);
		// The in-memory login flag and the saved auto-login are both turned off, and the token is
		// emptied.
		PrefKeys.isLoggedIn = false;
		PrefUtils.putBoolean(getActivity(), PrefKeys.KEY_AUTO_LOGIN, false);
		PrefUtils.putString(getActivity(), PrefKeys.KEY_TOKEN, "");
		// Cart, stored notices and other cached app data are emptied so the next login starts
		// without them.
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		// Saved credentials and account values are blanked to "" rather than removed.
		PrefUtils.putString(getActivity(), PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_CHANNEL_ID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_UID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_NICKNAME, "");
		// The login screen starts before the host activity finishes, so a screen remains in the
		// task.
		startActivity(i);
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_myself_image:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.tv_feedback:
			startActivity(new Intent(getActivity(), BFeedbackActivity.class));
			break;
		case R.id.tv_version:
			startActivity(new Intent(getActivity(), BVersionActivity.class));
			break;
		case R.id.tv_modify_pwd:
			startActivity(new Intent(getActivity(), ModifyPwdActivity.class));
			break;
		case R.id.btn_logout:
			logout();
			break;
		default:
			break;
		}
	}
}
