/*
 * Drives the home tab. onCreateView inflates the layout and stores the host activity and a
 * main-thread Handler in static fields. It then wires each section, creates a HomePresenter and
 * asks it to load. The presenter answers through the HomeView methods: each one fills or hides one
 * section (ad banner, function grid, three product grids, promotion rows), and showLoading or
 * showMessage ends a pull-to-refresh. Leaving the tab sends a HomeTabController request with this
 * fragment as its ResultCallback, and onResult reloads under the conditions it checks. Every
 * helper reads the static context, so onCreateView must run before any of them.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.FunctionGridAdapter;
import com.garradex.adapter.ProductGridAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UBean;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.HomePresenter;
import com.garradex.presenter.HomeTabController;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.AutoSwitchPicHolder;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ScreenUtils;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.HomeView;
import com.garradex.view2.ResultCallback;
import com.garradex.widget.MyGridView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullToRefreshListener;
import com.garradex.widget.PullableScrollView;
import com.lamzuan.u.R;

import java.util.List;

/**
 * Home tab screen. Each presenter callback fills or hides one section: for example,
 * hideHotSaleProducts hides the hot-sale section and showNewProducts fills the new-product grid.
 */
public class UHomePageFragment extends Fragment implements View.OnClickListener,ResultCallback,HomeView {
	/**
	 * Set in onCreateView and read by the init and show methods and by getActivityContext. It is
	 * null until the first onCreateView. Being static, it is shared by all instances, and the one
	 * created last wins.
	 */
	private static Context activityContext;
	private LinearLayout searchLayout;
	private ImageView rightMessageButton;
	private FrameLayout autoPlayPicContainer;
	private AutoSwitchPicHolder autoSwitchPicHolder;
	private PullToRefreshLayout refreshLayout;
	private PullableScrollView scrollView;
	
	private RelativeLayout sellLayout;
    private MyGridView productGridView;
	ProductGridAdapter productAdapter;
	
	private RelativeLayout salesLayout;
    private MyGridView salesGridView;
	ProductGridAdapter salesAdapter;
    private View sales1View;
	private View sales2View;
	private View sales3View;
	private ImageView sales1Image;
	private ImageView sales2Image1;
	private ImageView sales2Image2;
	private ImageView sales3Image1;
	private ImageView sales3Image2;
	private ImageView sales3Image3;
	
	private RelativeLayout newProductLayout;
    private MyGridView newProductGridView;
    ProductGridAdapter newProductAdapter;
	
    private MyGridView functionGridView;
	FunctionGridAdapter functionAdapter;
	
	HomePresenter homePresenter;
	
	/**
	 * Built with the no-argument Handler constructor in onCreateView, so it posts to the looper of
	 * the thread that inflated the view.
	 */
	private static Handler mainHandler;
	private static Thread mainThread;  
	private static long mainThreadId;  
	private static Looper mainLooper;
	
	private BadgeView messageBadge;
	
	private ImageView badgeAnchorView;
	
	/**
	 * When true, showToast skips the loading dialog. setUserVisibleHint resets it to false each
	 * time the tab is left.
	 */
	boolean suppressErrors = false;

	/**
	 * Seconds since the epoch as a decimal string. A pull-down and showLoading stamp it, and the
	 * request made when the tab is left sends it. It stays null until one of those has run.
	 */
	private String refreshTimestamp;
	/**
	 * Holds the last value given to setUserVisibleHint and starts true; onResult reloads only
	 * while it is false.
	 */
	private boolean userVisible = true;

	public static Context getActivityContext() {
		return activityContext;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Removes old children first so the holder's view is attached only once. Needs
	 * autoSwitchPicHolder, which initTopBar creates.
	 */
	private void showAdBanner() {
		this.autoPlayPicContainer.removeAllViews();
		this.autoPlayPicContainer.setVisibility(View.VISIBLE);
		View view = this.autoSwitchPicHolder.getView();
		this.autoPlayPicContainer.addView(view);
	}
	
	/**
	 * Logs out in this order: clear the logged-in flag, token and user id; empty the cart and
	 * notice store; run AppCleaner; blank the stored profile strings. It then opens LoginActivity
	 * and finishes the host activity, so Back cannot return to this screen.
	 */
	private void exitToLogin() {
		Intent intent  = new Intent(getActivity(),LoginActivity.class);

		PrefKeys.loggedIn = false;
		PrefUtils.putString(getActivity(), PrefKeys.keyToken, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyUserId, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(getActivity(), PrefKeys.keyUserName, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyPassword, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyAddress, "");
		PrefUtils.putString(getActivity(), PrefKeys.userType, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyPhone, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyAvatar, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyNickname, "");
		PrefUtils.putString(getActivity(), PrefKeys.keyUserInfo, "");
		
		startActivity(intent);
		getActivity().finish();
	}
	
	/**
	 * Needs activityContext already set, because BadgeView and AutoSwitchPicHolder are built with
	 * it. The badge is anchored to badgeAnchorView and stays empty until updateMessageBadge runs.
	 */
	private void initTopBar(View view) {
		rightMessageButton = (ImageView)ViewHolderUtil.findView(view, R.id.right_message);
		rightMessageButton.setOnClickListener(this);
		
		searchLayout = (LinearLayout)ViewHolderUtil.findView(view, R.id.search_layout);
		searchLayout.setOnClickListener(this);
		
		badgeAnchorView = (ImageView)ViewHolderUtil.findView(view, R.id.badgeindex);
		messageBadge = new BadgeView(activityContext,badgeAnchorView);
		messageBadge.setBadgePosition(2);
		
		autoPlayPicContainer = (FrameLayout)ViewHolderUtil.findView(view, R.id.auto_play_pic_container);
		autoSwitchPicHolder = new AutoSwitchPicHolder(activityContext);
	}
	
	private void initScrollAndRefresh(View view) {
		this.scrollView = (PullableScrollView)ViewHolderUtil.findView(view, R.id.scrollview);
		// Turns off pull-up loading, so only a pull-down can start a load; onLoadMore is left
		// empty for that reason.
		this.scrollView.setLoadMore(false);
		
		this.refreshLayout =(PullToRefreshLayout)ViewHolderUtil.findView(view, R.id.refresh_view);
		// A pull-down records the time, scrolls to the top and reloads; showLoading ends the
		// refresh with 0, showMessage with 1.
		this.refreshLayout.setOnRefreshListener(new PullToRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				refreshTimestamp = System.currentTimeMillis() / 1000 + "";
				scrollView.smoothScrollTo(0, 0);
				homePresenter.loadData(activityContext);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			}
		});
	}
	
	/**
	 * The hot-sale grid gets its own ProductGridAdapter with an empty item callback. Clicks on the
	 * rl_sell header go to onClick, which opens the hot-sale product list.
	 */
	private void initSellGrid(View view) {
		this.sellLayout = (RelativeLayout) ViewHolderUtil.findView(view, R.id.rl_sell);
		this.sellLayout.setOnClickListener(this);
		
		this.productGridView = (MyGridView)ViewHolderUtil.findView(view, R.id.product_gridview);
		productAdapter = new ProductGridAdapter(activityContext,new ProductGridAdapter.ResultCallBack() {
      		@Override
    		public void onItemClicked(String res,String name) {
    		}
		});
		productGridView.setAdapter(productAdapter);
		
	}
	
	/**
	 * Same pattern as initSellGrid for the market grid; a click on the rl_sales header switches
	 * the host to tab 1 in onClick.
	 */
	private void initSalesGrid(View view) {
		this.salesLayout = (RelativeLayout) ViewHolderUtil.findView(view, R.id.rl_sales);
		this.salesLayout.setOnClickListener(this);
		
		this.salesGridView = (MyGridView)ViewHolderUtil.findView(view, R.id.sales_gridview);
		salesAdapter = new ProductGridAdapter(activityContext,new ProductGridAdapter.ResultCallBack() {
      		@Override
    		public void onItemClicked(String res,String name) {
    		}
		});
		salesGridView.setAdapter(salesAdapter);
		
	}
	
	/**
	 * Same pattern for the new-product grid; a click on its header opens the new-product list in
	 * onClick.
	 */
	private void initNewProductGrid(View view) {
		this.newProductLayout = (RelativeLayout) ViewHolderUtil.findView(view, R.id.rl_newproduct);
		this.newProductLayout.setOnClickListener(this);
		
		this.newProductGridView = (MyGridView)ViewHolderUtil.findView(view, R.id.newproduct_gridview);
		
		newProductAdapter = new ProductGridAdapter(activityContext,new ProductGridAdapter.ResultCallBack() {
      		@Override
    		public void onItemClicked(String res,String name) {
    		}
		});
		newProductGridView.setAdapter(newProductAdapter);
	}
	
	/**
	 * Sizes the promotion images from the display width, with casts truncating. At width 1080,
	 * sales1Image is 1080 x 317 (1080 / 3.4 = 317.6). The two sales2 images and sales3Image1 are
	 * 540 x 317 (540 / 1.7). sales3Image2 and sales3Image3 are 540 x 156 (540 / 3.46). Every image
	 * click is handed to a new HomeSalesClickListener bound to this fragment.
	 */
	private void initSalesBanners(View view) {
		int width = ((WindowManager)getActivityContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		sales1View = ViewHolderUtil.findView(view, R.id.sales1);
		sales1Image = ((ImageView) ViewHolderUtil.findView(view, R.id.iv_sales1_1));
		sales1Image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});
		
		ViewGroup.LayoutParams layoutParams = sales1Image.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = (int)(width/3.4);
		sales1Image.setLayoutParams(layoutParams);

		sales2View = ViewHolderUtil.findView(view, R.id.sales2);
		sales2Image1 = (ImageView) ViewHolderUtil.findView(view, R.id.iv_sales2_1);
		sales2Image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});
		
		ViewGroup.LayoutParams layoutParams1 = sales2Image1.getLayoutParams();
		layoutParams1.width = width/2;
		layoutParams1.height = (int)((width/2)/1.7);
		sales2Image1.setLayoutParams(layoutParams1);
		
		sales2Image2 = (ImageView) ViewHolderUtil.findView(view, R.id.iv_sales2_2);
		sales2Image2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});

		ViewGroup.LayoutParams layoutParams2 = sales2Image2.getLayoutParams();
		layoutParams2.width = width/2;
		layoutParams2.height = (int)((width/2)/1.7);
		sales2Image2.setLayoutParams(layoutParams2);

		sales3View = ViewHolderUtil.findView(view, R.id.sales3);
		sales3Image1 = (ImageView)ViewHolderUtil.findView(view, R.id.iv_sales3_1);
		sales3Image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});
		
		ViewGroup.LayoutParams layoutParams3 = sales3Image1.getLayoutParams();
		layoutParams3.width = width/2;
		layoutParams3.height = (int)((width/2)/1.7);
		sales3Image1.setLayoutParams(layoutParams3);
		
		sales3Image2 = (ImageView)ViewHolderUtil.findView(view, R.id.iv_sales3_2);
		sales3Image2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});
		
		ViewGroup.LayoutParams layoutParams4 = sales3Image2.getLayoutParams();
		layoutParams4.width = width/2;
		layoutParams4.height = (int)((width/2)/3.46);
		sales3Image2.setLayoutParams(layoutParams4);

		sales3Image3 = (ImageView)ViewHolderUtil.findView(view, R.id.iv_sales3_3);
		sales3Image3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new HomeSalesClickListener(UHomePageFragment.this).onClick(v);
			}
		});

		ViewGroup.LayoutParams layoutParams5 = sales3Image3.getLayoutParams();
		layoutParams5.width = width/2;
		layoutParams5.height = (int)((width/2)/3.46);
		sales3Image3.setLayoutParams(layoutParams5);
		
	}
	
	private void initFunctionGrid(View view) {
		functionGridView = (MyGridView)ViewHolderUtil.findView(view, R.id.function_gridview);
		// A zero colour gives every function cell a transparent pressed and selected state.
		functionGridView.setSelector(new ColorDrawable(0)); // transparent selector

		functionAdapter = new FunctionGridAdapter(activityContext,new FunctionGridAdapter.ResultCallBack() {
			@Override
			public void onItemClicked() {
			}
		});
		functionGridView.setAdapter(functionAdapter);
	}
	
	/**
	 * Sets a promotion row to the full screen width and a fifth of the screen height; a 1080 x
	 * 1920 screen gives 1080 x 384. Only the row changes, not the image sizes set in
	 * initSalesBanners.
	 */
	private void fitViewToScreen(View view) {
		int screenWidth = ScreenUtils.getScreenWidth(activityContext);
		int screenHeight = ScreenUtils.getScreenHeight(activityContext);
		
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenHeight/5;
		view.setLayoutParams(layoutParams);
	}
	
	@Override
	public void hideHotSaleProducts() {
		// Hidden until showHotSaleProducts makes them visible again.
		this.sellLayout.setVisibility(View.GONE);
		this.productGridView.setVisibility(View.GONE);
	}
	
	@Override
	public void hideMarketProducts() {
		// Hidden until showMarketProducts makes them visible again.
		this.salesLayout.setVisibility(View.GONE);
		this.salesGridView.setVisibility(View.GONE);
	}

	@Override
	public void hideNewProducts() {
		this.newProductLayout.setVisibility(View.GONE);
		this.newProductGridView.setVisibility(View.GONE);
	}
	
	/**
	 * Hides all three promotion rows; showPromotions later makes at most one of them visible.
	 */
	@Override
	public void hidePromotions() {
		this.sales1View.setVisibility(View.GONE);
		this.sales2View.setVisibility(View.GONE);
		this.sales3View.setVisibility(View.GONE);
	}
	
	/**
	 * Puts the presenter's current product data into the static UBean.mProductData before starting
	 * USearchActivity. Whatever the presenter holds at click time is what the search screen gets.
	 */
	public void openSearch() {
		UBean.mProductData=homePresenter.getProductData();//搜索页面数据
		Intent intent = new Intent(activityContext, USearchActivity.class);
		activityContext.startActivity(intent);
	}
	
	/**
	 * Despite its name, this ends a load. It stamps refreshTimestamp, closes the pull-down with
	 * result 0 and dismisses the host's loading dialog. The cast requires the host to be a
	 * BaseActivity.
	 */
	@Override
	public void showLoading() {
		refreshTimestamp = System.currentTimeMillis() / 1000 + "";
		refreshLayout.finishRefresh(0);
		((BaseActivity)activityContext).dismissLoading();
	}

	@Override
	public void hideLoading() {
		Log.w("TAG", "onSuccess");
	}

	/**
	 * Shows a short toast, then logs the user out and moves to the login screen through
	 * exitToLogin.
	 */
	@Override
	public void showEmpty() {
		Toast.makeText(getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		exitToLogin();
	}
	
	/**
	 * Counts the notices NoticeManager returns for key "0". A count of zero hides the badge; any
	 * other count is shown as its text, so 3 shows "3". Text size 10 is applied before either
	 * branch.
	 */
	public void updateMessageBadge() {
		int num = NoticeManager.getInstance().getNotices("0").size();
		messageBadge.setTextSize(10);
		
		if (num == 0 && (messageBadge != null) ) {
			messageBadge.hide();
		} else{
			messageBadge.setText(String.valueOf(num));
			messageBadge.show();
		}
	}
	
	/**
	 * Does nothing while the badge has not been built.
	 */
	public void hideMessageBadge() {
		if (messageBadge != null) {
			messageBadge.hide();
		}
	}
	
	@Override
	public void hideMiddleFunctions() {
		this.functionGridView.setVisibility(View.GONE);
	}
	
	@Override  
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_uhomepage, container, false);
		activityContext = getActivity();
		mainThread = Thread.currentThread();  
	    mainThreadId = android.os.Process.myTid();  
	    mainLooper = activityContext.getMainLooper();  
	    mainHandler = new Handler(); 
		
	    initTopBar(rootView);
		initScrollAndRefresh(rootView);
		initFunctionGrid(rootView);
		initSellGrid(rootView);
		initSalesBanners(rootView);
		initSalesGrid(rootView);	
		initNewProductGrid(rootView);
		
		homePresenter = new HomePresenter(this);
		homePresenter.loadData(activityContext);

		updateMessageBadge();
		return rootView;
	}
	
	@Override
	public void hideAdvertise() {
		this.autoPlayPicContainer.setVisibility(View.GONE);
	}
	
	@Override
	public void onResult(int freshness,String tag) {
		// Reloads only for the "home" tag with freshness 0, and only while the tab is not visible to
		// the user.
		if ("home".equals(tag)) {
			if (freshness == 0) {
				if (!this.userVisible) {
					homePresenter.loadData(getActivity());
				}
			}
		}
	}

	/**
	 * Builds a titled dialog holding the message; the positive button's listener adds no action of
	 * its own.
	 */
	public void showAlertDialog(String message) {
		new AlertDialogBuilder(activityContext).builder().setTitle("提示").setMessage(message).setPositiveButton("确定", new View.OnClickListener() {
			public void onClick(View v) {
			}
		}).show();
	}

	@Override
	public void showAdvertise(List<UAdvertise> advList) {
		this.autoPlayPicContainer.setVisibility(View.VISIBLE);
		showAdBanner();
		autoSwitchPicHolder.setData(advList);
	}

	/**
	 * Shows the host's loading dialog carrying the message rather than a toast, unless
	 * suppressErrors is true.
	 */
	@Override
	public void showToast(String message) {
		if (!suppressErrors) {
			((BaseActivity)activityContext).showLoading(message);
		}
	}

	@Override
	public void showPromotions(List<UPromotion> promotions) {
		for (int i = 0; i < promotions.size(); i++) {
			if (promotions.size() == 1) {
				fitViewToScreen(sales1View);
				sales1View.setVisibility(View.VISIBLE);
				sales2View.setVisibility(View.GONE);
				sales3View.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(promotions.get(0).getIcon_url(), sales1Image,ImageOptions.createDisplayOptions());
			} else if (promotions.size() == 2) {
				fitViewToScreen(sales2View);
				sales1View.setVisibility(View.GONE);
				sales2View.setVisibility(View.VISIBLE);
				sales3View.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(promotions.get(0).getIcon_url(), sales2Image1, ImageOptions.createDisplayOptions());
				ImageLoader.getInstance().displayImage(promotions.get(1).getIcon_url(), sales2Image2, ImageOptions.createDisplayOptions());
			} else {
				fitViewToScreen(sales3View);
				sales1View.setVisibility(View.GONE);
				sales2View.setVisibility(View.GONE);
				sales3View.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(promotions.get(0).getIcon_url(), sales3Image1, ImageOptions.createDisplayOptions());
				ImageLoader.getInstance().displayImage(promotions.get(1).getIcon_url(), sales3Image2, ImageOptions.createDisplayOptions());
				ImageLoader.getInstance().displayImage(promotions.get(2).getIcon_url(), sales3Image3, ImageOptions.createDisplayOptions());
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
		if (!isVisibleToUser) {
			suppressErrors = false;
			HomeTabController.with(this).request("home", refreshTimestamp, activityContext);
			
			productAdapter.notifyDataSetChanged();
			salesAdapter.notifyDataSetChanged();
			newProductAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The tab host hides and shows the tabs, so leaving and showing the tab arrive here.
		setUserVisibleHint(!hidden);
	}

	/**
	 * Failure path: toasts the message, dismisses the host's loading dialog and ends the pull-down
	 * with result 1.
	 */
	@Override
	public void showMessage(String message) {
		Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show();
		((BaseActivity) activityContext).dismissLoading();
		refreshLayout.finishRefresh(1);
	}

	@Override
	public void showHotSaleProducts(List<UProduct.Product> products) {
		// showHotSaleProducts fills the hot-sale grid (productAdapter). showMarketProducts fills
		// salesAdapter and showNewProducts fills newProductAdapter.
		productAdapter.setDisplayCount(3);
		productAdapter.setData(products);
		
	    // All four grids and this section's header are made non-focusable on every fill.
	    // showMarketProducts and showNewProducts repeat these lines for their own header.
	    functionGridView.setFocusable(false); 
		productGridView.setFocusable(false); 
		salesGridView.setFocusable(false); 
		newProductGridView.setFocusable(false); 
	    sellLayout.setFocusable(false);
		sellLayout.setVisibility(View.VISIBLE);
		productGridView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void showMarketProducts(List<UProduct.Product> products) {
		salesAdapter.setDisplayCount(3);
		salesAdapter.setData(products);
		
	    functionGridView.setFocusable(false); 
		productGridView.setFocusable(false); 
		salesGridView.setFocusable(false); 
		newProductGridView.setFocusable(false); 
	    salesLayout.setFocusable(false);
		salesLayout.setVisibility(View.VISIBLE);
		salesGridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showNewProducts(List<UProduct.Product> products) {
		newProductAdapter.setDisplayCount(3);
		newProductAdapter.setData(products);
		
	    functionGridView.setFocusable(false); 
		productGridView.setFocusable(false); 
		salesGridView.setFocusable(false); 
		newProductGridView.setFocusable(false); 
	    newProductLayout.setFocusable(false);
		newProductLayout.setVisibility(View.VISIBLE);
		newProductGridView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void showMiddleFunctions(List<UMiddleFunction> functions) {
		// The grid is made visible before the adapter receives the list, reversing an earlier
		// hideMiddleFunctions.
		functionGridView.setVisibility(View.VISIBLE);
		functionAdapter.setData(functions);
	}

	@Override
	public void onResume() {
		super.onResume();
		hideMessageBadge();
		updateMessageBadge();
		
		productAdapter.notifyDataSetChanged();
		salesAdapter.notifyDataSetChanged();
		newProductAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.search_layout:
			openSearch();
			break;
		case R.id.right_message:
			intent = new Intent(activityContext, UMessageActivityFirst.class);
			break;
		case R.id.rl_sell:
			intent = new Intent(activityContext, UProductListActivity.class);
			intent.putExtra("res", "C_HotSaleProductList");
			intent.putExtra("title", "蓝钻推荐");
			break;
		case R.id.rl_sales:
			((UBaseActivity)activityContext).switchTab(1);
			break;
		case R.id.rl_newproduct:
			intent = new Intent(activityContext, UProductListActivity.class);
			intent.putExtra("res", "C_NewProduct");
			intent.putExtra("title", "新品上架");
			break;
		}
		
		if (intent != null) {
			startActivity(intent);
		}
	}
}
