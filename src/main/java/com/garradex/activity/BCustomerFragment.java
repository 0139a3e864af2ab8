/*
 * Shows a paged, pull-to-refresh list of customers fetched from the "E_CustomerList" endpoint, and
 * filters the loaded rows locally by company name. allCustomers keeps every row loaded so far,
 * while displayList backs the adapter and holds either all rows or the search matches. The
 * refresh, load-more and no-more-data flags are static fields on PrefKeys: onPositive and
 * onNegative set them before loadCustomers runs, and handleCustomerResponse reads them to decide
 * whether to replace or append rows. showEmpty from the view contract is handled as an expired
 * login, which clears stored credentials and returns to LoginActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.adapter.CustomerListAdapter;
import com.garradex.bean.BCustomerBean;
import com.garradex.bean.BCustomerBean.CallInfoDetails;
import com.garradex.bean.BCustomerBean.Customer;
import com.garradex.http.RestUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.presenter.CustomerPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.LogUtil;
import com.garradex.util.NetworkChecker;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view.DialogBuilder;
import com.garradex.view.DualActionListener;
import com.garradex.view.RefreshListView;
import com.garradex.view2.CustomerView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BCustomerFragment extends Fragment implements View.OnClickListener, CustomerView,DualActionListener{
	
	/**
	 * The same list object is handed to CustomerListAdapter, so refilling it and calling
	 * notifyDataSetChanged is what changes the screen.
	 */
	private List<BCustomerBean.Customer> displayList = new ArrayList<>();
	/**
	 * Source for filtering and for the offset of the next page; a search never shrinks it.
	 */
	private List<BCustomerBean.Customer> allCustomers = new ArrayList<>();
	private CustomerListAdapter adapter;
	RefreshListView listView;
	private EditText searchEdit;
	private Button searchBtn;
	private Button cancelSearchBtn;
	private ImageView messageImage;

	LinearLayout failureView;
	private String customerTag = "customer";
	private int pageNumber = 1;
	/**
	 * pageSize is sent as the "l" limit. pageOffset is the row to scroll to after a response. Both
	 * are static, so every instance shares them.
	 */
	public static int pageSize = 20;
	public static int pageOffset = 0;
	private CustomerPresenter adLoader;
	private BadgeView messageBadge;

	// Restores the full list once the search box is cleared
	private TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			 // Only clearing the box refilters; typing text waits for the search button.
			 if(s.length() == 0){
				 filterCustomers();
			 }
		}
	};

	/**
	 * Matching is a case-sensitive substring test on the company, so key "Tech" keeps "GoTech Ltd"
	 * but not "gotech". Any exception while filtering is caught and printed, and displayList keeps
	 * what was added so far.
	 */
	final void filterCustomers() {
		try {
			searchBtn.setVisibility(View.GONE);
			cancelSearchBtn.setVisibility(View.VISIBLE);
			String key = searchEdit.getText().toString();
			displayList.clear();
			if (key.length() != 0) {
				for (BCustomerBean.Customer c : allCustomers) {
					if (c.getCompany().contains(key)) {
						displayList.add(c);
					}
				}
			} else {
				displayList.addAll(allCustomers);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetSearch() {
		searchBtn.setVisibility(View.VISIBLE);
		cancelSearchBtn.setVisibility(View.GONE);
		displayList.clear();
		displayList.addAll(allCustomers);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Toggles the soft keyboard, so it shows if hidden and hides if shown.
	 */
	private void toggleInput() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Clears auto-login, token, cart, notices and every saved account field before opening
	 * LoginActivity. It finishes the host activity so Back cannot return to this list.
	 */
	private void logout() {
		Intent i = new Intent(getActivity(), LoginActivity.class);
		PrefKeys.isLoggedIn = false;
		PrefUtils.putBoolean(getActivity(), PrefKeys.KEY_AUTO_LOGIN, false);
		PrefUtils.putString(getActivity(), PrefKeys.KEY_TOKEN, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(getActivity(), PrefKeys.KEY_ACCOUNT, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_PASSWORD, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_USER_TYPE, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_CHANNEL_ID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_ENTERPRISE_ID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_UID, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_PHONE, "");
		PrefUtils.putString(getActivity(), PrefKeys.KEY_NICKNAME, "");
		startActivity(i);
		getActivity().finish();
	}
	/**
	 * Gson fills BCustomerBean fields by JSON name; fields missing from the response stay null.
	 */
	private BCustomerBean parseBean(String result) {
		Gson gson = new Gson();
		BCustomerBean bean = gson
				.fromJson(result, BCustomerBean.class);
		return bean;
	}
	@Override
	public void onPositive() {
		// With isRefreshing set, resetList keeps the current rows visible, and
		// handleCustomerResponse replaces them when page 0 arrives.
		PrefKeys.isRefreshing = true;
		PrefKeys.isLoadingMore = false;
		resetList();
		loadCustomers(0, pageSize);
	}
	
	@Override
	public void onNegative() {
		PrefKeys.isLoadingMore = true;
		PrefKeys.isRefreshing = false;
		// Once a load-more returned an empty page, no further request is sent and the footer is
		// just stopped.
		if (!PrefKeys.noMoreData) {
			// The next page starts after the rows already loaded, also while a search shows
			// fewer. With 40 rows it requests o=40, l=20.
			loadCustomers(allCustomers.size(), pageSize);
		} else {
			listView.stopLoadMore();
		}
	}
	public void refreshMessageBadge() {
		// Counts notices in group "0", hides the badge at zero and otherwise shows the count.
		int i = NoticeManager.getInstance().getNotices("0").size();
		messageBadge.setTextSize(10);
		if (i == 0 && messageBadge != null) {
			messageBadge.hide();
			return;
		}
		messageBadge.setText(String.valueOf(i));
		messageBadge.show();
	}

	public void hideMessageBadge() {
		if (messageBadge != null) {
			messageBadge.hide();
		}
	}
	public void resetList() {
		// A plain reload empties both lists at once, while a pull-to-refresh leaves them on
		// screen. Before the first response there is no adapter, so nothing is cleared then.
		if (!PrefKeys.isRefreshing) {
			if (displayList != null) {
				if (adapter != null) {
					displayList.clear();
					allCustomers.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
		// These reset on every path, so a new first page may load more again.
		pageOffset = 0;
		PrefKeys.noMoreData = false;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showEmpty() {
		Toast.makeText(getActivity(), "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		logout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bcustomer, container, false);
		
		initViews(v);
		showSearchButton();
		// Loading starts in onResume, not here.
		adLoader = new CustomerPresenter(this);
		return v;
	}
	public void showSearchButton() {
		if (searchBtn != null && cancelSearchBtn != null) {
			searchBtn.setVisibility(View.VISIBLE);
			cancelSearchBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * Requests a page of customers.
	 *
	 * @param o offset of the first customer
	 * @param p number of customers to load
	 */
	public void loadCustomers(int o, int p) {
		NetworkChecker net = new NetworkChecker();
		// Without a connection, only the dialog is shown and no request is sent.
		if (!net.isConnected(getActivity())) {
			DialogBuilder builder = new DialogBuilder(getActivity());
			builder.setMessage("网络异常请重新设置");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new NetworkSettingsListener(this));
			builder.setNegativeButton("取消",
					new CustomerDialogConfirmListener(this));
			builder.create().show();
		} else {
			// Pull-to-refresh and load-more skip the activity's loading dialog. The cast requires
			// the host activity to be a BBaseActivity.
			if (!PrefKeys.isRefreshing && !PrefKeys.isLoadingMore) {
				((BBaseActivity) getActivity()).showLoading("数据加载中...");
			}
			// The GET URL is built from the app uid and secret key, plus the stored uid, userType,
			// enterpriseId, offset "o" and limit "l".
			RestUrlBuilder urlBuilder=new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("uid",PrefUtils.getString(getActivity(), PrefKeys.KEY_UID, "")));
			params.add(new BasicNameValuePair("userType",PrefUtils.getString(getActivity(), PrefKeys.KEY_USER_TYPE, "")));
			params.add(new BasicNameValuePair("enterpriseId",PrefUtils.getString(getActivity(), PrefKeys.KEY_ENTERPRISE_ID, "")));
			params.add(new BasicNameValuePair("o",String.valueOf(o)));
			params.add(new BasicNameValuePair("l",String.valueOf(p)));
			String	 url=urlBuilder.buildGetUrl("E_CustomerList", "", params);
			LogUtil.d("rrcc", ">>>>--BCustomerFragment--url="+url);
            // The response reaches CustomerListCallback.
            OkHttpUtils.get(url, new CustomerListCallback(this));
		}
	}
	
	@SuppressWarnings("deprecation")
	void initViews(View v) {
		listView = (RefreshListView) ViewHolderUtil.findView(v, R.id.customer_listview);
		searchEdit = (EditText) ViewHolderUtil.findView(v,R.id.search_edt);
		searchBtn = (Button) ViewHolderUtil.findView(v,R.id.search_btn);
		cancelSearchBtn = (Button) ViewHolderUtil.findView(v,R.id.cancel_search_btn);
		messageImage = (ImageView) ViewHolderUtil.findView(v,R.id.message_customer_image);
		messageImage.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		cancelSearchBtn.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		messageBadge = new BadgeView(getActivity(), messageImage);
		messageBadge.setBadgePosition(2);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		// This fragment receives the list's refresh and load-more actions.
		listView.setOnRefreshListener(this);
		failureView = (LinearLayout) ViewHolderUtil.findView(v, R.id.failureView);
		// Tapping the failure view retries the first page.
		failureView.setOnClickListener(this);
	}
	void handleCustomerResponse(String rs) {
		BCustomerBean bean = parseBean(rs);
		CallInfoDetails infoDetails = bean.CallInfo;
		// Only an empty page during load-more, with total "0" and no rows, ends paging.
		if (PrefKeys.isLoadingMore
				&& (infoDetails.total.equals("0") && (infoDetails.lists
						.size() == 0))) {
			PrefKeys.noMoreData = true;
			PrefKeys.isLoadingMore = false;
		}

		// A refresh replaces the rows. Otherwise the old row count becomes the scroll target: with
		// 20 shown and 20 more arriving, pageOffset is 20 and setSelection(20) puts the first new
		// row at the top.
		if (PrefKeys.isRefreshing) {
			PrefKeys.isRefreshing = false;
			displayList.clear();
			allCustomers.clear();
			pageOffset = 0;
		} else {
			pageOffset=displayList.size();
		}
		for (Customer ag : infoDetails.getLists()) {
			// contains relies on Customer equality, so rows already held are not added twice.
			if (!displayList.contains(ag))
				displayList.add(ag);
			if (!allCustomers.contains(ag))
				allCustomers.add(ag);
		}
		// A new adapter is built for every response, over the same displayList.
		adapter = new CustomerListAdapter(getActivity(), displayList);
		listView.setAdapter(adapter);
		listView.setSelection(pageOffset);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void logCustomers(List<Customer> customers) {
		Log.d("rrcc", "business customers size"+customers.size()+customers.get(0).getChannelname());
	}

	@Override
	public void showToast(String msg) {
	}

	@Override
	public void showMessage(String msg) {
	}

	@Override
	public void onResume() {
		// Every resume empties the list and reloads page 0. The try below covers the first resume,
		// when no adapter exists yet.
		resetList();
		loadCustomers(0, pageSize);
		super.onResume();
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		refreshMessageBadge();
		// The presenter is also asked to refresh with the same page size.
		adLoader.refreshCustomers(pageSize, getActivity());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.message_customer_image:
				Intent i = new Intent(getActivity(), MessageActivity.class);
				startActivity(i);
				break;
			case R.id.search_btn:
				filterCustomers();
				toggleInput();
				break;
			case R.id.cancel_search_btn:
				// Clearing the text fires the watcher, which refills the list. resetSearch then
				// restores the search button.
				searchEdit.setText("");
				resetSearch();
				break;
			case R.id.failureView:
				loadCustomers(0, pageSize);
				break;
			default:
				break;
		}
	}
}
