/*
 * Shows one refund's details on a single scrolling screen. onCreate builds the views and adapters
 * and a RefundDetailPresenter, then asks the presenter to load the refund whose id came in the
 * "RefundId" intent extra. The presenter answers through the RefundDetailView callbacks, which
 * write straight into the fields set up here. Those callbacks fill the header text, the horizontal
 * work-flow strip, the image strip or its empty text, and the list of refunded lines. For that
 * reason every view and adapter must be bound before loadRefundDetail runs. An expired login,
 * reported through showEmpty, clears the stored session and opens LoginActivity.
 */
package com.garradex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.RefundBodyAdapter;
import com.garradex.adapter.WorkFlowAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.bean.URefundDetail.Detail;
import com.garradex.bean.URefundDetail.RefundDetails;
import com.garradex.presenter.RefundDetailPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.RefundDetailView;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.NotScrollableListView;
import com.garradex.widget.ScrollViewExtend;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 退单详情界面
 */
public class UOrderRefundDetailsActivity extends BaseActivity implements
		RefundDetailView {

	/**
	 * Set to this activity in onCreate before any init method runs; the adapters, the image dialog
	 * and the logout path all build on it.
	 */
	Context context;
	private WorkFlowAdapter typeAdapter;
	private RefundBodyAdapter bodyAdapter;
	private ScrollViewExtend scrollView;
	private NotScrollableListView bodyListView;
	/**
	 * typeListView is hidden by hideWorkFlow and made visible again at the start of showWorkFlow.
	 */
	private HorizontalListView imageListView, typeListView;
	private TextView orderCodeView, subtotalView, additionalCostView,
			applyView, totalView, refundMsgView, remarkView, emptyImageText;
	private ImageAdapter imageAdapter;
	RefundDetailPresenter presenter;
	List<String> imageUrls;


	/**
	 * Looks up the fixed text fields and the scroll view, and hands the back and feedback buttons
	 * to listener classes that receive this activity.
	 */
	private void bindViews(View parent) {
		subtotalView = ViewHolderUtil.findView(parent, R.id.tv_xiaoji);
		additionalCostView = ViewHolderUtil.findView(parent, R.id.tv_ewai);
		orderCodeView = ViewHolderUtil.findView(parent, R.id.tv_code);
		applyView = ViewHolderUtil.findView(parent, R.id.tv_apply);
		totalView = ViewHolderUtil.findView(parent, R.id.tv_total);
		refundMsgView = ViewHolderUtil.findView(parent, R.id.tv_refund_msg);
		remarkView = ViewHolderUtil.findView(parent, R.id.tv_remark);
		ViewHolderUtil.findView(parent, R.id.btn_back).setOnClickListener(
				new DetailBackClickListener(this));
		ViewHolderUtil.findView(parent, R.id.btn_feedback).setOnClickListener(
				new FeedbackClickListener(this));
		scrollView = ViewHolderUtil.findView(parent, R.id.scrollview);
	}

	/**
	 * The WorkFlowAdapter is built from context, so this must run after onCreate assigns context.
	 */
	private void initTypeList(View parent) {
		typeListView = ViewHolderUtil.findView(parent, R.id.hlv_type);
		typeAdapter = new WorkFlowAdapter(context);
		typeListView.setAdapter(typeAdapter);
	}

	/**
	 * The image strip starts with an empty adapter; taps on an image go to ImageItemClickListener,
	 * which receives this activity.
	 */
	private void initImageList(View parent) {
		emptyImageText = ViewHolderUtil.findView(parent, R.id.tv_imgList_null);
		imageListView = ViewHolderUtil.findView(parent, R.id.hlv_imglist);
		imageUrls = new ArrayList<String>();
		imageAdapter = new ImageAdapter(this);
		imageListView.setAdapter(imageAdapter);
		imageListView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	private void initBodyList(View parent) {
		bodyListView = ViewHolderUtil.findView(parent, R.id.lv_bodylist);
		bodyAdapter = new RefundBodyAdapter(context);
		bodyListView.setAdapter(bodyAdapter);
	}

	/**
	 * Resets the login state: the static logged-in flag and auto login become false, and the
	 * token, cart, notices, AppCleaner data and each stored user field are emptied.
	 */
	private void logoutToLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		PrefKeys.isLoggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN, false);
		PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(context, PrefKeys.KEY_UID, "");
		PrefUtils.putString(context, PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_MEMBER_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(context, PrefKeys.KEY_NICKNAME, "");
		// finish() after starting LoginActivity takes this screen off the back stack, so Back from
		// the login page does not return to a screen without a session.
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading() {
		dismissLoading();
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		// Reached when the presenter reports the session as no longer valid; a short toast is
		// shown and then the logout runs.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logoutToLogin();
	}

	@Override
	public void showRefundDetail(RefundDetails refund) {
		orderCodeView.setText("退单号：" + refund.order_code);
		// subtotal and additional_costs are only written when non-null, so a null keeps whatever
		// text the layout holds; the other prices are always written with the yuan sign.
		if (refund.subtotal != null)
			subtotalView.setText("¥" + refund.subtotal);
		if (refund.additional_costs != null)
			additionalCostView.setText("¥" + refund.additional_costs);
		applyView.setText("¥" + refund.apply_price);
		totalView.setText("¥" + refund.refund_price);
		// Only an empty string is swapped for the placeholder word; any other value, including
		// null, is passed to setText as it is.
		refundMsgView.setText("".equals(refund.refund_remark) ? "无"
				: refund.refund_remark);
		remarkView.setText("".equals(refund.remark) ? "无" : refund.remark);
	}

	@Override
	public void showWorkFlow(List<WorkFlowList> workFlowList) {
		typeListView.setVisibility(View.VISIBLE);
		// index ends as the last step whose status is 1, or -1 when none is; statuses [1, 1, 0]
		// give index 1, and [0, 0] give -1.
		int index = -1;
		for (int i = 0; i < workFlowList.size(); i++) {
			if (workFlowList.get(i).status == 1)
				index = i;
		}
		typeAdapter.setWorkFlows(workFlowList, index);
	}

	@Override
	public void showToast(String title) {
		showLoading(title);
	}

	@Override
	public void showRefundDetails(List<Detail> details) {
		bodyAdapter.setDetails(details);
		// After the refunded lines are set, the scroll view moves back to its top so the header is
		// in view.
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void showMessage(String hint) {
		dismissLoading();
		showTip(hint);
	}

	@Override
	public void showRefundImages(List<String> urls) {
		// This and showNoImages switch the image strip and the empty-image text in opposite ways,
		// so only one of them shows.
		emptyImageText.setVisibility(View.GONE);
		imageListView.setVisibility(View.VISIBLE);
		imageAdapter.setImages(urls);
	}

	/**
	 * The image at this address is shown enlarged in a dialog. Tapping the dialog content is
	 * handled by ImageDialogClickListener.
	 */
	@Override
	public void showImageDialog(String imageUrl) {
		// The dialog layout is inflated with no parent because AlertDialog.setView supplies the
		// container.
		View carView = LayoutInflater.from(context).inflate(
				R.layout.dialog_photo_entry, null);
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		ImageView image = (ImageView) carView
				.findViewById(R.id.iv_photoEnlarge);
		// Universal Image Loader fills the enlarged ImageView asynchronously, with the shared
		// display options.
		ImageLoader.getInstance().displayImage(imageUrl, image,
				ImageOptions.createDisplayOptions());
		dialog.setView(carView);
		dialog.show();
		// The click listener receives the dialog itself so it can act on that dialog instance.
		carView.setOnClickListener(new ImageDialogClickListener(this, dialog));
	}

	@Override
	public void hideWorkFlow() {
		typeListView.setVisibility(View.GONE);
	}

	@Override
	public void showNoImages() {
		emptyImageText.setVisibility(View.VISIBLE);
		imageListView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View parent = View.inflate(this, R.layout.activity_uorderrefunddetails,
				null);
		setContentView(parent);
		context = this;
		presenter = new RefundDetailPresenter(this);
		bindViews(parent);
		initTypeList(parent);
		initImageList(parent);
		initBodyList(parent);

		// A missing extra gives null, which is passed to the presenter unchanged.
		final String id = getIntent().getStringExtra("RefundId");
		presenter.loadRefundDetail(id, context);
	}

	/**
	 * Back finishes the activity and consumes the key; any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
