/*
 * Runs the shopping cart screen as a fragment that serves as the view for ShopCartPresenter.
 * onCreateView creates the presenter, binds the footer controls and attaches a swipe list to
 * ShoppingCartAdapter, and the presenter then updates the screen through the ShopCartView
 * callbacks. Two flags, read by onClick and set by those callbacks, hold the screen mode: editable
 * picks what the next editor tap does, and deleteMode picks whether the settlement button deletes
 * or checks out. showSkuData resets both flags to the normal mode, while updateSkuData keeps the
 * current delete mode. When showEmpty reports a lost login, the stored user data is cleared and
 * the login screen opens.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.ShoppingCartAdapter;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.HomeTabController;
import com.garradex.presenter.ShopCartPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.ResultCallback;
import com.garradex.view2.ShopCartView;
import com.garradex.widget.SwipeListView;
import com.lamzuan.u.R;

import java.util.List;

public class UShopCartFragment extends Fragment implements OnClickListener, ShopCartView, ResultCallback {

	/**
	 * Set from getActivity in onCreateView; the loading callbacks cast it to BaseActivity, so the
	 * host activity must extend BaseActivity.
	 */
	Context context;

	// 布局组件
	private SwipeListView swipeListView;
	private ShoppingCartAdapter cartAdapter;
	/**
	 * True from showDeleteMode until hideDeleteMode or showSkuData; onClick passes it to
	 * deleteOrCheckout and updateSkuData passes it to the adapter.
	 */
	private boolean deleteMode = false;
	/**
	 * True means the next editor tap enters edit mode; onClick flips it after each tap and
	 * showSkuData sets it back to true.
	 */
	private boolean editable = true;
	private TextView totalText;
	private TextView settlementButton;
	private LinearLayout bottomLayout;
	private LinearLayout loadFailureLayout;
	private Button editorButton;
	private TextView clearButton;
	private CheckBox allCheckBox;

	// 业务处理类
	ShopCartPresenter presenter;

	// 布局组件初始化
	private void bindViews(View view) {

		// 加载失败提示
		loadFailureLayout = (LinearLayout) ViewHolderUtil.findView(view, R.id.ll_load_failure);

		//总价钱
		totalText = (TextView) ViewHolderUtil.findView(view, R.id.total_text);
		//结算按钮
		settlementButton = (TextView) ViewHolderUtil.findView(view, R.id.settlement_btn);
		// The settlement, editor and clear buttons and the select-all box all report to onClick
		// below, which branches on the view id.
		settlementButton.setOnClickListener(this);
		//编辑按钮
		editorButton = (Button) ViewHolderUtil.findView(view, R.id.editor_btn);
		editorButton.setOnClickListener(this);

		//清空购物车
		clearButton = (TextView) ViewHolderUtil.findView(view, R.id.clearShopCart);
		clearButton.setOnClickListener(this);

		bottomLayout = (LinearLayout) ViewHolderUtil.findView(view, R.id.bottom_layout);
		allCheckBox = (CheckBox) ViewHolderUtil.findView(view, R.id.all_checked);
		allCheckBox.setOnClickListener(this);
	}

	// 列表组件初始化
	private void initListView(View view) {
		swipeListView = (SwipeListView) ViewHolderUtil.findView(view, R.id.shopcart_listview);
		// The adapter reads this same width back through getRightViewWidth, so the delete area in
		// each row matches the swipe distance.
		swipeListView.setRightViewWidth(200);

		cartAdapter = new ShoppingCartAdapter(context,
				new CartItemListener(this));
		cartAdapter.setDeleteWidth(swipeListView.getRightViewWidth());
		swipeListView.setAdapter(cartAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ushopcart, container,
				false);
		// context has to be set before bindViews and initListView run, because the adapter is
		// built with it.
		context = getActivity();
		// The presenter is created here and first used by presenter.refresh in onResume, which
		// runs after onCreateView.
		presenter = new ShopCartPresenter(this);

		// 布局组件初始化
		bindViews(rootView);

		// 列表组件初始化
		initListView(rootView);

		return rootView;
	}

	// 参数为false时重新加载购物车数据
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			onResume();
			// The second argument is the current time in whole seconds; for example, 12345678 ms
			// becomes "12345".
			HomeTabController.with(this).request("cart", (System.currentTimeMillis() / 1000) + "",
					getActivity());
		}
	}

	@Override
	public void showAllSelected(boolean selected) {
		// setChecked does not fire the OnClickListener set in bindViews, so setting the box from
		// here does not call presenter.setAllSelected again.
		allCheckBox.setChecked(selected);
	}

	@Override
	public void showTotal(String price) {
		// Adds the currency sign to the presenter's string, so "12.50" is shown as "¥12.50".
		totalText.setText("¥" + price);
	}

	@Override
	public void showSkuData(List<Product> items,
			List<UProductStandard> standardList, List<SkuPath> skuPath) {
		// Any full reload ends edit and delete mode, so the labels and background return to the
		// checkout state.
		editable = true;
		deleteMode = false;
		editorButton.setText("编辑");
		//底部信息可见
		bottomLayout.setVisibility(View.VISIBLE);
		settlementButton.setText("去结算");
		settlementButton.setBackgroundResource(R.drawable.submit_btn);

		loadFailureLayout.setVisibility(View.GONE);
		swipeListView.setVisibility(View.VISIBLE);
		//编辑按钮可见
		editorButton.setVisibility(View.VISIBLE);
		//清空购物车按钮可见
		clearButton.setVisibility(View.VISIBLE);

		cartAdapter.setStandards(standardList);
		cartAdapter.setSkuPaths(skuPath);
		// false matches deleteMode, which was reset above.
		cartAdapter.setProducts(items, false);
	}

	@Override
	public void showEmptyCart() {
		//底部信息不可见
		bottomLayout.setVisibility(View.GONE);

		// An empty cart shows the load-failure layout in place of the list and hides the footer,
		// edit and clear controls.
		loadFailureLayout.setVisibility(View.VISIBLE);
		swipeListView.setVisibility(View.GONE);
		//编辑按钮不可见
		editorButton.setVisibility(View.GONE);
		//清空购物车按钮不可见
		clearButton.setVisibility(View.GONE);
	}

	@Override
	public void onResult(int freshness, String tag) {
	}

	@Override
	public void showDeleteMode() {
		// While deleteMode is true the settlement button deletes instead of settling, because
		// onClick passes this flag to presenter.deleteOrCheckout.
		deleteMode = true;
		bottomLayout.setVisibility(View.VISIBLE);
		settlementButton.setText("删除");
		settlementButton.setBackgroundColor(getResources().getColor(R.color.color_EA));
	}

	@Override
	public void hideDeleteMode() {
		// editable is left unchanged, so the editor button label set in onClick stays as it is.
		deleteMode = false;
		bottomLayout.setVisibility(View.VISIBLE);
		settlementButton.setText("去结算");
		settlementButton.setBackgroundResource(R.drawable.submit_btn);
	}

	@Override
	public void showLoading() {
		((BaseActivity) context).dismissLoading();
	}

	@Override
	public void hideLoading() {
		((BaseActivity) context).dismissLoading();
	}

	@Override
	public void showOrderConfirm() {
		//跳转到结算页面
		startActivity(new Intent(context, USubmitOrderActivity.class));
	}

	@Override
	public void showEmpty() {
		// Shows a notice that the login has lapsed and the user should log in again, then logs
		// out.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		//注销
		logout();
	}

	//注销
	private void logout() {
		//跳转到登陆界面
		Intent intent = new Intent(context, LoginActivity.class);
		//初始化数据
		PrefKeys.loggedIn = false;
		// In-memory and stored login flags and the token are cleared first, then the cart and
		// notice singletons, then the saved profile strings are set to empty.
		PrefUtils.putBoolean(context, PrefKeys.LOGIN_STATE, false);
		PrefUtils.putString(context, PrefKeys.TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();

		PrefUtils.putString(context, PrefKeys.USER_ID, "");
		PrefUtils.putString(context, PrefKeys.USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.MOBILE, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.SHOP_ID, "");
		PrefUtils.putString(context, PrefKeys.SHOP_NAME, "");
		PrefUtils.putString(context, PrefKeys.ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.AVATAR, "");
		startActivity(intent);
		// Finishing the host activity keeps the back key from returning to the cart after login
		// opens.
		getActivity().finish();
	}

	@Override
	public void showProducts(List<Product> items) {
		// Only the products are refreshed; the standards and SKU paths set earlier stay in place.
		cartAdapter.refreshProducts(items);
	}

	@Override
	public void updateSkuData(List<Product> items,
			List<UProductStandard> standardList, List<SkuPath> skuPath) {
		cartAdapter.setStandards(standardList);
		cartAdapter.setSkuPaths(skuPath);
		// Passing the current deleteMode means a refresh during deletion keeps rows in delete
		// form.
		cartAdapter.setProducts(items, deleteMode);
	}

	@Override
	public void showToast(String text) {
		((BaseActivity) context).showLoading(text);
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showTipDialog(String msg) {
		// A single confirm button, handled by CartHeaderClickListener, closes the tip.
		new AlertDialogBuilder(context)
				.builder()
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定",
						new CartHeaderClickListener(
								this)).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onHiddenChanged(false) also calls this, so the cart is refreshed before the cart load in
		// onHiddenChanged is requested.
		presenter.refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点击编辑（批量删除）事件
		case R.id.editor_btn:
			if (editable) {
				// Trace: with editable true the label becomes "完成", the presenter and adapter both
				// receive true, and editable becomes false; the next tap sets "编辑" and passes
				// false.
				editorButton.setText("完成");
			} else {
				editorButton.setText("编辑");
			}
			presenter.setEditMode(editable);
			cartAdapter.setEditMode(editable);
			editable = !editable;
			break;
		//清空购物车
		case R.id.clearShopCart:
			// Clearing waits for confirmation: CartClickListener handles confirm and
			// CartFooterClickListener handles cancel.
			new AlertDialogBuilder(context).builder().setTitle("提示")
					.setMessage("是否清空购物车？？？")
					.setPositiveButton("确定", new CartClickListener(this))
					.setNegativeButton("取消", new CartFooterClickListener(
							this)).show();
			break;
		case R.id.all_checked:
			// By the time onClick runs the box already shows the new state, so isChecked is the
			// user's choice; the checkout state is then recalculated.
			presenter.setAllSelected(allCheckBox.isChecked());
			presenter.updateCheckoutState();
			break;
		//点击删除／结算事件
		case R.id.settlement_btn:
			presenter.deleteOrCheckout(deleteMode, getActivity());
			break;
		}
	}
}
