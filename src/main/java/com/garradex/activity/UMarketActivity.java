/*
 * Runs a product market screen with a horizontal category strip, an expandable brand list with a
 * pinned header and a pull-to-refresh product list, all driven by CuttingMarketPresenter through
 * BrandTabView callbacks. onCreate resets static state in UCuttingBean, ShoppingCart and
 * ProductCache before requesting categories. Sort taps go to the presenter, and showSalesSorting,
 * showPriceSorting and showDefaultSorting restyle the sort bar. Brand results either show the
 * brand list or swap it for an empty layout, and product results clear the brand id and scroll to
 * the top.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.CategoryAdapter;
import com.garradex.adapter.ProductAdapter;
import com.garradex.adapter.SecondBrandExpandableAdapter;
import com.garradex.app.PrefKeys;
import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefUtils;
import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBean;
import com.garradex.bean.UCuttingBrand;
import com.garradex.bean.UCategory;
import com.garradex.presenter.CuttingMarketPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCache;
import com.garradex.util.ProductCart;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.BrandTabView;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.PinnedHeaderExpandableListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

public class UMarketActivity extends BaseActivity implements View.OnClickListener, BrandTabView {

	Context context;
	CuttingMarketPresenter presenter;

	private HorizontalListView categoryList;
	private CategoryAdapter categoryAdapter;

	private TextView resetText;
	private TextView salesText;
	private TextView priceText;
	private ImageView salesIcon;
	private ImageView priceIcon;
	private TextView screeningText;
	private ImageView screeningIcon;

	private PinnedHeaderExpandableListView brandList;
	SecondBrandExpandableAdapter brandAdapter;

	private PullToRefreshLayout refreshLayout;
	private PullableListView productList;
	ProductAdapter productAdapter;
	private LinearLayout emptyLayout;

	/**
	 * Seconds since the epoch as a string, stamped each time showLoading runs.
	 */
	private String requestTime;

	private ShoppingCart cart = ShoppingCart.getInstance();
	/**
	 * showToast stays quiet while this is true; it starts false.
	 */
	boolean silent = false;

	EditText searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.fragment_umarket2, null);
		setContentView(contentView);

		context = this;
		presenter = new CuttingMarketPresenter(this);

		initViews(contentView);
		initCategoryList(contentView);
		initBrandList(contentView);
		initProductList(contentView);
		// The static search state is reset before loadCategories, so the presenter starts from
		// category -1, no pending cart entries, an empty product map and empty search text.
		UCuttingBean.mCategoryId = -1;
		ShoppingCart.clearPending();
		ProductCache.getInstance();
		ProductCache.clearProductMap();
		UCuttingBean.mSearchText = "";
		presenter.loadCategories(context);

		ProductCache.getInstance();
		ProductCache.setRefreshing(true);
	}

	private void initViews(View contentView) {
		searchInput = (EditText) ViewHolderUtil.findView(contentView, R.id.tv_search);
		ViewHolderUtil.findView(contentView, R.id.tv_sousuo).setOnClickListener(new MarketSearchClickListener(this));
		ViewHolderUtil.findView(contentView, R.id.back_btn).setOnClickListener(new MarketBackListener(this));
		// left_menu and search_layout route to onClick below, while search and back use their own
		// listener classes.
		ViewHolderUtil.findView(contentView, R.id.left_menu).setOnClickListener(this);
		ViewHolderUtil.findView(contentView, R.id.search_layout).setOnClickListener(this);
		emptyLayout = (LinearLayout) ViewHolderUtil.findView(contentView, R.id.product_null);
		resetText = (TextView) ViewHolderUtil.findView(contentView, R.id.tv_reset);
		resetText.setOnClickListener(this);
		ViewHolderUtil.findView(contentView, R.id.rl_sales).setOnClickListener(this);
		ViewHolderUtil.findView(contentView, R.id.rl_price).setOnClickListener(this);
		ViewHolderUtil.findView(contentView, R.id.rl_screening).setOnClickListener(this);
		salesIcon = (ImageView) ViewHolderUtil.findView(contentView, R.id.iv_sales);
		salesText = (TextView) ViewHolderUtil.findView(contentView, R.id.tv_sales);
		priceIcon = (ImageView) ViewHolderUtil.findView(contentView, R.id.iv_price);
		priceText = (TextView) ViewHolderUtil.findView(contentView, R.id.tv_price);
		screeningIcon = (ImageView) ViewHolderUtil.findView(contentView, R.id.iv_screening);
		screeningText = (TextView) ViewHolderUtil.findView(contentView, R.id.tv_screening);
	}

	private void initCategoryList(View contentView) {
		categoryList = (HorizontalListView) ViewHolderUtil.findView(contentView, R.id.hlv_categorylist);
		categoryAdapter = new CategoryAdapter(context, new MarketSearchItemListener(this));
		categoryList.setAdapter(categoryAdapter);
	}

	private void initBrandList(View contentView) {
		brandList = (PinnedHeaderExpandableListView) ViewHolderUtil.findView(contentView, R.id.lv_brands);
		// The header is inflated against brandList without being attached, so it takes the list's
		// layout params but is added only through setHeaderView.
		brandList.setHeaderView(getLayoutInflater().inflate(R.layout.group_head, brandList, false));
		brandAdapter = new SecondBrandExpandableAdapter(context, brandList);
		brandList.setAdapter(brandAdapter);
		brandAdapter.setBrandSelectListener(new MarketCategoryListener(this));
		brandList.setOnChildClickListener(new MarketChildClickListener(this));
	}

	private void initProductList(View contentView) {
		refreshLayout = (PullToRefreshLayout) ViewHolderUtil.findView(contentView, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new MarketRefreshListener(this));
		productList = (PullableListView) ViewHolderUtil.findView(contentView, R.id.lv_products);
		productList.setRefresh(false);
		productList.setLoadMore(false);
		productAdapter = new ProductAdapter(context, new MarketCartChangeListener(this));
		productList.setAdapter(productAdapter);

	}

	private boolean firstLoad = true;

	/**
	 * Returns the default, sales and price labels to grey and both arrows to the neutral icon; the
	 * screening controls are left as they are.
	 */
	private void resetSortIcons() {
		resetText.setTextColor(Color.parseColor("#888888"));
		salesText.setTextColor(Color.parseColor("#888888"));
		salesIcon.setImageResource(R.drawable.paixu_moren);
		priceText.setTextColor(Color.parseColor("#888888"));
		priceIcon.setImageResource(R.drawable.paixu_moren);
	}

	/**
	 * Greys the screening control, then highlights the given pair in black with the clicked icon.
	 * If either argument is null, only the grey reset happens, as in showBrandPage.
	 */
	private void resetSortState(TextView textView, ImageView imageView) {
		screeningText.setTextColor(Color.parseColor("#888888"));
		screeningIcon.setImageResource(R.drawable.shaixuan_moren);
		if ((textView != null) && (imageView != null)) {
			textView.setTextColor(Color.parseColor("#000000"));
			imageView.setImageResource(R.drawable.shaixuan_dianji);
		}
	}

	/**
	 * Greys all sort controls, then blackens the chosen label. The arrow turns up for 1 and down
	 * for -1; for any other value, or a null icon, it stays at the neutral icon from
	 * resetSortIcons. For example, showDefaultSorting passes resetText, null and 0, so only the
	 * default label changes.
	 */
	private void applySort(TextView textView, ImageView imageView, int orderBy) {
		resetSortIcons();
		textView.setTextColor(Color.parseColor("#000000"));
		if ((orderBy == 1) && (imageView != null))
			imageView.setImageResource(R.drawable.paixu_shang);
		else if ((orderBy == -1) && (imageView != null)) {
			imageView.setImageResource(R.drawable.paixu_xia);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Wipes the session the same way as the invoice screens' logout, then opens the login screen
	 * and finishes this one.
	 */
	private void logout() {
		Intent intent = new Intent(context, LoginActivity.class);
		PrefKeys.loggedIn = false;
		PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
		PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.KEY_USER_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(context, PrefKeys.KEY_SHOP_ID, "");
		PrefUtils.putString(context, PrefKeys.KEY_SHOP_NAME, "");
		PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, "");
		PrefUtils.putString(context, PrefKeys.KEY_AVATAR, "");
		startActivity(intent);
		finish();
	}

	@Override
	public void showLoading() {
		// Whole seconds come from integer division, so 12,345 ms becomes "12". The loading display
		// and the refresh header with state 0 are closed afterwards.
		requestTime = String.valueOf(System.currentTimeMillis() / 1000);
		((BaseActivity) context).dismissLoading();
		refreshLayout.finishRefresh(0);
	}

	@Override
	public void hideLoading() {
		// Only writes a log line; no view changes on this callback.
		android.util.Log.w("TAG", "onSuccess()");
	}

	@Override
	public void showEmpty() {
		// An empty result is treated as an expired login: the toast asks the user to log in again,
		// then the session is wiped.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logout();
	}

	/**
	 * The sales sort direction is passed to applySort: 1 is up, -1 is down.
	 */
	@Override
	public void showSalesSorting(int direction) {
		applySort(salesText, salesIcon, direction);
	}

	@Override
	public void showCategories(List<UCategory.brand> categories) {
		// This refresh runs before setCategories receives the new list and the selected index.
		categoryAdapter.notifyDataSetChanged();
		// Falls back to index 0 when no category id matches mCategoryId, which includes the -1 set in
		// onCreate. Ids are compared as strings, so category 5 matches only "5", not "05".
		int selected = 0;
		for (int i = 0; i < categories.size(); i++) {
			if (categories.get(i).getId().equals(String.valueOf(UCuttingBean.mCategoryId))) {
				selected = i;
				Log.i("rrcc", categories.get(i).getId() + "---" + i);
				break;
			}
		}
		Log.i("rrcc", UCuttingBean.mCategoryId + "=====" + selected);
		categoryAdapter.setCategories(categories, selected);

	}

	@Override
	public void showBrandPage(List<UCuttingBrand> brands, int brandIndex) {
		// Showing brands clears the screening highlight and hides the empty layout. It passes -1
		// as the expanded group before the new brands and brandIndex go to the adapter.
		resetSortState(null, null);
		brandList.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		brandAdapter.setExpandedGroup(-1);
		brandAdapter.setBrands(brands, brandIndex);
	}

	@Override
	public void showPriceSorting(int direction) {
		applySort(priceText, priceIcon, direction);
	}

	@Override
	public void showToast(String text) {
		// Otherwise the text goes to the base class's loading display.
		if (!silent) {
			((BaseActivity) context).showLoading(text);
		}
	}

	@Override
	public void showProductList(List<Product> products) {
		refreshLayout.setVisibility(View.VISIBLE);
		// The brand id is cleared to -1 each time products arrive, and the list jumps back to the
		// first row so a new result never opens partway down.
		UCuttingBean.mBrandId = -1;
		productAdapter.setData(products);
		productList.smoothScrollToPositionFromTop(0, 0);
	}

	@Override
	public void showMessage(String message) {
		// Errors show as a toast, then close the loading display and the refresh header with state
		// 1, against 0 in showLoading.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		((BaseActivity) context).dismissLoading();
		refreshLayout.finishRefresh(1);
	}

	public void openSearch() {
		// These are cutting products: they are searched by the cutting search, whose finds join the
		// group the market was opened for.
		UCuttingBean.mProductData = presenter.getProducts();
		// The products are stored in the static UCuttingBean.mProductData before the search screen
		// starts, and the category extra carries UCuttingBean.pTagNmae.
		context.startActivity(new Intent(context, FastBoardCutSearchActivity.class).putExtra("category", UCuttingBean.pTagNmae));
	}

	@Override
	public void showEmptyBrand() {
		// The empty layout replaces both the product and brand lists, and the loading display is
		// dismissed.
		refreshLayout.setVisibility(View.GONE);
		brandList.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		((BaseActivity) context).dismissLoading();
	}

	@Override
	public void showDefaultSorting() {
		applySort(resetText, null, 0);
	}

	@Override
	public void onClick(View view) {
		// Sort taps only notify the presenter; the bar itself is restyled in showSalesSorting,
		// showPriceSorting or showDefaultSorting.
		switch (view.getId()) {
		// 销量排序
		case R.id.rl_sales:
			presenter.toggleSalesSorting();
			break;
		// 综合排序
		case R.id.tv_reset:
			presenter.resetSorting();
			break;
		// 价格排序
		case R.id.rl_price:
			presenter.togglePriceSorting();
			break;
		case R.id.ll_back_brand:
			presenter.refreshBrands();
			break;
		case R.id.left_menu:
			// Only stores the presenter's products in UCuttingBean.mProductData; it opens no
			// screen.
			UCuttingBean.mProductData = presenter.getProducts();
			break;
		case R.id.search_layout:
			openSearch();
			break;
		case R.id.right_message:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the product rows on each resume without asking the presenter to reload them.
		productAdapter.notifyDataSetChanged();
	}
}
