/*
 * Runs the market tab: a horizontal category strip, an expandable brand list with a pinned group
 * header, a pull-to-refresh product list, and a header row for sales, price and filter ordering.
 * onCreateView builds the views, creates a ProductPresenter with this fragment as its view, and
 * asks it for categories; the presenter then drives the screen through the show* callbacks. Header
 * clicks go to the presenter, whose answers restyle the header through updateSortState and
 * resetFilterState. onHiddenChanged reloads the presenter and sends a "market" request to
 * HomeTabController each time the tab is shown again. State shared with other screens lives in the
 * static UBean fields mProductData, mCategoryId and mBrandId.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BrandExpandableAdapter;
import com.garradex.adapter.CategoryAdapter;
import com.garradex.adapter.ProductListAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UCategory;
import com.garradex.bean.UProduct.Product;
import com.garradex.view2.BrandView;
import com.garradex.view2.ResultCallback;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.HomeTabController;
import com.garradex.presenter.ProductPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.PinnedHeaderExpandableListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

public class UMarketFragment extends Fragment implements View.OnClickListener, MarketCallback, ResultCallback, BrandView {
	/**
	 * Set to the host activity in onCreateView. The casts to BaseActivity and Activity further
	 * down throw ClassCastException if the host is not a BaseActivity.
	 */
	Context context;
	ProductPresenter presenter;

	private BadgeView badgeView;
	private ImageView messageButton;
	private ImageView badgeIndexImage;
	private LinearLayout emptyLayout;
	/**
	 * Seconds since the epoch as a decimal string, written by showLoading; for example
	 * 1234567890123 ms gives "1234567890". It stays null until the first showLoading call and is
	 * passed to HomeTabController when the tab is shown again.
	 */
	private String lastRefreshTime;
	private PullToRefreshLayout refreshLayout;

	private TextView resetButton;
	private TextView salesText;
	private TextView priceText;
	private TextView screeningText;
	private ImageView salesIcon;
	private ImageView priceIcon;
	private ImageView screeningIcon;

	private HorizontalListView categoryListView;
	private PinnedHeaderExpandableListView brandListView;
	private PullableListView productListView;

	private CategoryAdapter categoryAdapter;
	ProductListAdapter productAdapter;
	BrandExpandableAdapter brandAdapter;

	/**
	 * Created on the first click of the filter header and reused after that, so the filter choices
	 * survive between openings.
	 */
	private UScreeningFragment screening;

	boolean filterActive = false;
	/**
	 * Holds the last hidden flag passed to onHiddenChanged. It starts true, so onResult does not reload
	 * categories until onHiddenChanged(false) has run.
	 */
	private boolean firstLoad = true;

	/**
	 * The steps run in this order because context must be set before initViews builds the
	 * BadgeView and the adapters, and updateBadge needs the badgeView made in initViews.
	 * Categories are requested last, so any callback already finds the adapters in place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {
		View contextView = inflater.inflate(R.layout.fragment_umarket,
				viewgroup, false);
		context = getActivity();
		presenter = new ProductPresenter(this);
		initViews(contextView);
		initCategoryList(contextView);
		initBrandList(contextView);
		initProductList(contextView);
		updateBadge();
		presenter.loadCategories(context);
		return contextView;
	}

	private void initViews(View parent) {

		ViewHolderUtil.findView(parent, R.id.left_menu).setOnClickListener(this);

		messageButton = ViewHolderUtil.findView(parent, R.id.right_message);
		messageButton.setOnClickListener(this);

		badgeIndexImage = ViewHolderUtil.findView(parent, R.id.badgeindex);
		badgeView = new BadgeView(context, badgeIndexImage);
		badgeView.setBadgePosition(2);

		emptyLayout = ViewHolderUtil.findView(parent, R.id.product_null);
		ViewHolderUtil.findView(parent, R.id.search_layout).setOnClickListener(this);

		resetButton = ViewHolderUtil.findView(parent, R.id.tv_reset);
		resetButton.setOnClickListener(this);
		ViewHolderUtil.findView(parent, R.id.rl_sales).setOnClickListener(this);
		ViewHolderUtil.findView(parent, R.id.rl_price).setOnClickListener(this);
		ViewHolderUtil.findView(parent, R.id.rl_screening).setOnClickListener(this);
		salesIcon = (ImageView) ViewHolderUtil.findView(parent, R.id.iv_sales);
		salesText = (TextView) ViewHolderUtil.findView(parent, R.id.tv_sales);
		priceIcon = (ImageView) ViewHolderUtil.findView(parent, R.id.iv_price);
		priceText = (TextView) ViewHolderUtil.findView(parent, R.id.tv_price);
		screeningIcon = (ImageView) ViewHolderUtil.findView(parent, R.id.iv_screening);
		screeningText = (TextView) ViewHolderUtil.findView(parent, R.id.tv_screening);
	}

	private void initCategoryList(View parentView) {
		categoryListView = ViewHolderUtil.findView(parentView,
				R.id.hlv_categorylist);
		// A tap on a category goes to MarketFragmentSearchListener, which is handed this fragment.
		categoryAdapter = new CategoryAdapter(context, new MarketFragmentSearchListener(this));
		categoryListView.setAdapter(categoryAdapter);
		Log.i("rrcc", "initCategoryListView--");
	}

	private void initBrandList(View parentView) {
		brandListView = ViewHolderUtil.findView(parentView,
				R.id.lv_brands);
		// The header is inflated against the list for its layout parameters but not attached,
		// because the list draws it as its pinned header.
		brandListView.setHeaderView(getActivity().getLayoutInflater().inflate(
				R.layout.group_head, brandListView, false));
		brandAdapter = new BrandExpandableAdapter(context, brandListView);
		brandListView.setAdapter(brandAdapter);
		// Brand selection and child clicks are both routed through listener objects that hold this
		// fragment.
		brandAdapter
				.setBrandSelectListener(new MarketFragmentCategoryListener(this));
		brandListView
				.setOnChildClickListener(new MarketFragmentChildClickListener(this));
	}

	private void initProductList(View parentView) {
		refreshLayout = ViewHolderUtil.findView(parentView, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new MarketFragmentRefreshListener(this));
		productListView = ViewHolderUtil.findView(parentView,
				R.id.lv_products);
		// Load-more is turned off, so new data only arrives through the pull-down refresh handled
		// by MarketFragmentRefreshListener.
		productListView.setLoadMore(false);
		productAdapter = new ProductListAdapter(context, new MarketFragmentProductListener(this));
		productListView.setAdapter(productAdapter);
	}

	/**
	 * Puts the presenter's current product list into the static UBean.mProductData before the
	 * search activity starts.
	 */
	public void openSearch() {
		UBean.mProductData = presenter.getProductList();
		Intent intent = new Intent(context, USearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_layout:
			openSearch();
			break;
		case R.id.left_menu:
			// The left menu only publishes the current product list to UBean.mProductData. This
			// fragment starts no navigation for it.
			UBean.mProductData = presenter.getProductList();
			break;
		case R.id.right_message:
			Intent intent = new Intent(context, UMessageActivityFirst.class);
			startActivity(intent);
			break;
		case R.id.rl_sales:
			presenter.toggleSalesSorting();
			break;

		case R.id.tv_reset:
			presenter.resetSorting();
			break;

		case R.id.rl_price:
			presenter.togglePriceSorting();
			break;

		case R.id.rl_screening:
			// The filter popup is anchored to the tapped header view.
			if (screening == null) {
				screening = new UScreeningFragment(context, this);
			}
			screening.show(v);
			break;
			
		case R.id.ll_back_brand:
			presenter.selectFirstBrand();
			break;
		default:
			break;
		}
	}

	@Override
	public void showToast(String text) {
		// No loading dialog is shown while filterActive is true. onHiddenChanged(false) clears the flag.
		if(!filterActive){
			((BaseActivity) context).showLoading(text);
		}		
	}

	@Override
	public void showSalesSorting(int direction) {
		// The sales header is styled here and the price header in showPriceSorting. direction is the
		// order type: 1 draws the up arrow, -1 the down arrow, and any other value leaves the
		// default icon from resetSortColors.
		updateSortState(salesText, salesIcon, direction);
	}

	@Override
	public void showPriceSorting(int direction) {
		updateSortState(priceText, priceIcon, direction);
	}

	/**
	 * Null arguments make resetFilterState only grey out the filter header. Passing -1 collapses
	 * every group before the new brands and selected index are set.
	 */
	@Override
	public void showBrands(List<UBrand> brands, int selectIndex) {
		resetFilterState((TextView) null, (ImageView) null);
		brandListView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		brandAdapter.setExpandedGroup(-1);
		brandAdapter.setBrands(brands, selectIndex);
	}

	/**
	 * Both the brand list and the refresh layout are hidden, so only the empty view shows. The
	 * loading dialog is closed because no product callback follows.
	 */
	@Override
	public void showEmptyBrand() {
		refreshLayout.setVisibility(View.GONE);
		brandListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		((BaseActivity)context).dismissLoading();
	}

	/**
	 * Highlights the reset label. A null icon and order type 0 mean no arrow is drawn, and
	 * resetSortColors has already returned sales and price to their default icons.
	 */
	@Override
	public void showDefaultSorting() {
		updateSortState(resetButton, null, 0);
	}

	/**
	 * Ids are compared as strings against mCategoryId in decimal form: mCategoryId 12 selects the
	 * item whose id is "12". With no match, or an empty list, index 0 is used.
	 */
	@Override
	public void showCategories(List<UCategory.brand> categories) {
		int index=0;
		for (int i = 0; i < categories.size(); i++) {
			if (categories.get(i).getId().equals(UBean.mCategoryId +"")) {
				index = i;
				break;
			}
		}
		categoryAdapter.setCategories(categories, index);
	}

	/**
	 * The refresh layout is made visible again because showEmptyBrand hides it. UBean.mBrandId is
	 * reset to -1 and the list scrolls back to the first row for the new data.
	 */
	@Override
	public void showProductList(List<Product> productList) {
		refreshLayout.setVisibility(View.VISIBLE);
		UBean.mBrandId = -1;
		productAdapter.setProducts(productList);
		productListView.smoothScrollToPositionFromTop(0, 0);
	}

	/**
	 * First ends any refresh and closes the dialog through showLoading, then marks the filter
	 * header active by passing its own text and icon to resetFilterState. The brand list is hidden
	 * before the presenter gets the products.
	 */
	@Override
	public void showProducts(List<Product> productList) {
		showLoading();
		resetFilterState(screeningText, screeningIcon);
		brandListView.setVisibility(View.GONE);
		presenter.showProducts(productList);
	}

	/**
	 * Records the refresh time, closes the loading dialog and ends the pull-to-refresh with result
	 * 0, where showMessage passes 1.
	 */
	@Override
	public void showLoading() {
		lastRefreshTime = System.currentTimeMillis() / 1000 + "";
		((BaseActivity)context).dismissLoading();
		refreshLayout.finishRefresh(0);
	}

	/**
	 * Shows the toast and then runs logout, which clears the stored session and closes the host
	 * activity.
	 */
	@Override
	public void showEmpty() {
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logout();
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		((BaseActivity)context).dismissLoading();
		refreshLayout.finishRefresh(1);
	}

	@Override
	public void startLoading() { }

	@Override
	public void hideLoading() { }

	/**
	 * Opens the loading dialog with the filtering text. startLoading and hideLoading above do
	 * nothing.
	 */
	@Override
	public void stopLoading() {
		((BaseActivity) context).showLoading("筛选中...");
	}

	/**
	 * Resets the filter header to its default and ends the refresh before showing the alert, so no
	 * spinner is left running behind the dialog.
	 */
	@Override
	public void showNoFilterResult() {
		resetFilterState((TextView) null, (ImageView) null);
		showLoading();
		new AlertDialogBuilder(context).builder().setTitle("提示")
			.setMessage("当前筛选无结果，请重新筛选").setPositiveButton("确定", new MarketFragmentNoopClickListenerB(this)).show();
	}

	@Override
	public void onResult(int freshness, String tag) {
		// Reloads only for the "market" tag with freshness 0 while the fragment is showing (firstLoad
		// false).
		if("market".equals(tag) && freshness == 0 && !firstLoad){
			presenter.loadCategories(getActivity());
		}
	}

	/**
	 * The count is the number of notices NoticeManager returns for key "0". Zero hides the badge;
	 * otherwise the count is shown as text, for example 3 gives "3".
	 */
	public void updateBadge(){
		int count = NoticeManager.getInstance().getNotices("0").size();
		badgeView.setTextSize(10);
		if(count == 0 && badgeView != null){
			badgeView.hide();
		}else{
			badgeView.setText(count+"");
			badgeView.show();
		}
	}
	public void hideBadge(){
		if(badgeView != null){
			badgeView.hide();
		}
	}

	/**
	 * The badge is hidden and then recounted so that it matches the current notices.
	 * notifyDataSetChanged redraws the product rows from the adapter's current data.
	 */
	@Override
	public void onResume() {
		super.onResume();
		hideBadge();
		updateBadge();
		productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the tab again clears filterActive, hides the empty view and reloads through the
		// presenter. It then sends a "market" request with the last refresh time, passing this
		// fragment to HomeTabController.
		firstLoad = hidden;
		if(!hidden){
			filterActive = false;
			emptyLayout.setVisibility(View.GONE);
			presenter.reload(context);
			HomeTabController.with(this).request("market", lastRefreshTime, getActivity());
		} else{
			// With mCategoryId at -1, the next showCategories matches no id unless one is
			// "-1", so the strip falls back to index 0.
			UBean.mCategoryId = -1;
		}
	}

	/**
	 * Clears the login flag, the stored session and user preferences, the cart, the notices and
	 * the AppCleaner state. Only then does it start the login screen and finish the host activity,
	 * so Back does not return to it.
	 */
	private void logout() {
		Intent userIntent=new Intent(context, LoginActivity.class);
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
		PrefUtils.putString(context, PrefKeys.KEY_SESSION, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_ACCOUNT, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(context, PrefKeys.KEY_UID, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_INFO, "");
		PrefUtils.putString(context, PrefKeys.KEY_SHOP, "");
		PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.KEY_CONTACT, "");
		startActivity(userIntent);
		((Activity)context).finish();
	}

	/**
	 * Returns the reset, sales and price labels to grey and both arrows to the default icon.
	 * updateSortState calls it first, so only one sort label is ever black.
	 */
	private void resetSortColors(){
		resetButton.setTextColor(Color.parseColor("#888888"));
		salesText.setTextColor(Color.parseColor("#888888"));
		salesIcon.setImageResource(R.drawable.paixu_moren);
		priceText.setTextColor(Color.parseColor("#888888"));
		priceIcon.setImageResource(R.drawable.paixu_moren);
	}
	
	/**
	 * The filter header is always greyed first. Only when both arguments are non-null does that
	 * pair get black text and the pressed filter icon; callers pass null to reset or the filter
	 * header's own views to mark it active.
	 */
	private void resetFilterState(TextView lastText, ImageView lastIcon){
		screeningText.setTextColor(Color.parseColor("#888888"));
		screeningIcon.setImageResource(R.drawable.shaixuan_moren);
		
		if(lastText != null && lastIcon != null){
			lastText.setTextColor(Color.parseColor("#000000"));
			lastIcon.setImageResource(R.drawable.shaixuan_dianji);
		}		
	}
	
	/**
	 * selected must be non-null. icon may be null, as for the reset label, and then no arrow is
	 * set.
	 */
	private void updateSortState(TextView selected, ImageView icon, int orderType){
		resetSortColors();
		selected.setTextColor(Color.parseColor("#000000"));
		if(orderType == 1 && icon != null){
			icon.setImageResource(R.drawable.paixu_shang);
		} else if(orderType == -1 && icon != null){
			icon.setImageResource(R.drawable.paixu_xia);
		}
	}

	/**
	 * Shows an alert with the given text and a single OK button whose listener is
	 * MarketFragmentNoopClickListenerA.
	 */
	public void showMessageDialog(String message) {
		new AlertDialogBuilder(context).builder().setTitle("提示")
				.setMessage(message).setPositiveButton("确定", new MarketFragmentNoopClickListenerA(this)).show();
	}
}
