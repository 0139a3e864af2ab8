/*
 * Lists orders page by page with pull-to-refresh, load-more and a local search. allOrders holds
 * every order loaded so far, while orders holds what the adapter shows: either all of them or the
 * search matches. Requests go out through loadOrders with an offset and a page size, and
 * onOrderListLoaded merges each reply into both lists. The shared flags PrefKeys.refreshing,
 * loadingMore and noMoreData, together with the static pageIndex, decide whether a reply replaces
 * or extends the lists and whether more pages are fetched.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.adapter.OrderAdapter;
import com.garradex.bean.BOrderBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.util.NetworkChecker;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view.DialogBuilder;
import com.garradex.view.DualActionListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BOrderFragment extends Fragment implements
		android.view.View.OnClickListener, DualActionListener {
	
	private EditText searchEdit;
	// 缓存订单列表
	List<BOrderBean.order> orders = new ArrayList<BOrderBean.order>();
	// 存储最初的订单列表
	List<BOrderBean.order> allOrders = new ArrayList<BOrderBean.order>();
	private OrderAdapter adapter;
	private Button searchButton,cancelSearchButton;
	private ImageView messageImage;
	private BadgeView badgeView;
	RefreshListView listView;
	private int page = 1;
	/**
	 * Static, so the value is shared by every instance of this fragment; onOrderListLoaded sets it
	 * to the row to scroll to, and resetList sets it back to 0.
	 */
	public static int pageIndex = 0;
	public static int pageSize = 20;
	private String actionName = "order";
	LinearLayout failureView;
	// 搜索框监听
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/* 搜索按钮 */
	final void performSearch() {
		
		// Rebuilds orders from allOrders. An empty keyword restores everything; otherwise an order
		// is kept when its order code or company contains the keyword as a case-sensitive
		// substring. For keyword 12, order codes A123 and B45 with unrelated company names leave
		// only A123. Any exception, such as one from the adapter before the first reply creates
		// it, is printed, and orders keeps what it had collected.
		try {
			if (searchButton != null && cancelSearchButton != null) {
				searchButton.setVisibility(View.GONE);
				cancelSearchButton.setVisibility(View.VISIBLE);
			}

			String keyword = searchEdit.getText().toString();
			orders.clear();

			if (keyword.length() == 0) {
				for (BOrderBean.order order : allOrders) {
					orders.add(order);
				}
			}
			else{
			
				for (BOrderBean.order order : allOrders) {
					if (!order.getOrdercode().contains(keyword) && 
						!order.getCompany().contains(keyword)) {
						continue;
					}
					orders.add(order);
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/* 把orders中的数据改为allOrders中的数据 */
	private void resetSearch(){
		// Shows the full loaded list again and swaps the button pair back; unlike performSearch
		// this has no try, so the adapter must already exist.
		searchButton.setVisibility(View.VISIBLE);
		cancelSearchButton.setVisibility(View.GONE);
		orders.clear();
		for(BOrderBean.order order:allOrders){
			orders.add(order);
		}
		adapter.notifyDataSetChanged();
	}
	private void toggleKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE
		);
		// toggleSoftInput flips the keyboard state, so after a search it hides the keyboard when
		// it is showing.
		mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Pull-to-refresh: with refreshing set, resetList keeps the current rows on screen and the
	 * reply clears them, so the list is not blank while the request runs.
	 */
	@Override
	public void onPositive() {
		PrefKeys.refreshing = true;
		pageIndex = 0;
		resetList();
		loadOrders(pageIndex, pageSize);
	}

	@Override
	public void onNegative() {
		// Once a reply has set noMoreData, load-more sends no request and only stops the footer.
		PrefKeys.loadingMore = true;
		if (!PrefKeys.noMoreData) {
			Log.d("rrcc", ">>>>-onLoadingMore----orderlist=" + orders.size());
			// The offset is the number of rows loaded so far (allOrders, also while a search
			// shows fewer), not a page number.
			loadOrders(allOrders.size(), pageSize);
		} else {
			listView.stopLoadMore();
		}
	}
	// 清除角标
	public void clearBadge(){
		if(badgeView!=null){
			badgeView.hide();
		}
	}

	/**
	 * Outside a refresh the lists are cleared at once; during a refresh they are left for
	 * onOrderListLoaded to clear. Either way paging restarts at offset 0 and load-more is allowed
	 * again.
	 */
	public void resetList() {
		if (!PrefKeys.refreshing) {
			if (orders != null && adapter != null) {
				orders.clear();
				allOrders.clear();
				adapter.notifyDataSetChanged();
			}
		}
		pageIndex = 0;
		PrefKeys.noMoreData = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_border, container, false);
		bindViews(v);
		return v;
	}
	// 更新角标的信息
	public void updateBadge(){
		// Counts notices for key 0 and shows that count on the badge, so 3 notices show 3; a count
		// of 0 hides it.
		int size = NoticeManager.getInstance().getNotices("0").size();
		badgeView.setTextSize(10.0F);
		if(size==0&&badgeView!=null){
			badgeView.hide();
		}
		else{
			badgeView.setText(size+"");
			badgeView.show();
		}
		
	}
	// 加载订单信息，再经数据封装到控件上
	public void loadOrders(int pageIndex,int pageSize) {
		PrefUtils.getString(getActivity(), actionName, "");
				
		// When offline only the dialog is shown and no request is sent.
		boolean isConnected = new NetworkChecker().isConnected(getActivity());
		if (!isConnected) {
			DialogBuilder dialog = new DialogBuilder(getActivity());
			dialog.setMessage("网络异常请重新设置");
			dialog.setTitle("提示");
			dialog.setPositiveButton("确定", new NetworkDialogConfirmListener(this));
			dialog.setNegativeButton("取消", new NetworkDialogCancelListener(this));
			dialog.create().show();
		} else {
			// The loading dialog is shown only for a plain load, because refresh and load-more
			// each set one of these flags first.
			if (!PrefKeys.refreshing && !PrefKeys.loadingMore) {
				((BBaseActivity) getActivity()).showLoading("数据加载中...");
			}
			// Signs with the uid and secret held by AppConfig, not the preference values the
			// detail screen reads.
			RestUrlBuilder builder = new RestUrlBuilder(
					AppConfig.getInstance().getUid(), 
				AppConfig.getInstance().getSecretKey());
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userType", 
				PrefUtils.getString(getActivity(), PrefKeys.USER_TYPE, "")));
			params.add(new BasicNameValuePair("enterpriseId", 
				PrefUtils.getString(getActivity(), PrefKeys.ENTERPRISE_ID, "")));
			params.add(new BasicNameValuePair("ordercode", ""));
			params.add(new BasicNameValuePair("uid", 
				PrefUtils.getString(getActivity(), PrefKeys.UID, "")));
			// o is the row offset and l the row count, so loadOrders(40, 20) asks for up to 20
			// rows starting at row 40.
			params.add(new BasicNameValuePair("o", pageIndex+""));
			params.add(new BasicNameValuePair("l", pageSize+""));

			String url = builder.buildGetUrl("E_OrderList", "", params);
			OkHttpUtils.get(
					url,
					new OrderListCallback(this)
			);

			
		}

	}

	void bindViews(View v) {
		listView = (RefreshListView) v.findViewById(R.id.fragment_border_listview);
		searchEdit = (EditText) v.findViewById(R.id.search_border_edt);
		searchButton = (Button) v.findViewById(R.id.search_border_btn);
		cancelSearchButton = (Button) v.findViewById(R.id.cancel_border_btn);
		messageImage = (ImageView) v.findViewById(R.id.message_border_image);
		badgeView = new BadgeView(getActivity(),messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cancelSearchButton.setOnClickListener(this);
		
		searchEdit.addTextChangedListener(searchWatcher);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		listView.setOnRefreshListener(this);
		failureView = (LinearLayout) ViewHolderUtil.findView(v, R.id.failureView);
		failureView.setOnClickListener(this);

	}

	void onOrderListLoaded(String resp) {
		BOrderBean.CallInfoOrder callInfo = parseOrderList(resp).CallInfo;
		// An empty page during load-more (total 0 and no rows) marks the end of the list; from
		// then on onNegative only stops the footer.
		if (PrefKeys.loadingMore && callInfo.total.equals("0") 
			&& callInfo.lists.size() == 0) {
			PrefKeys.noMoreData = true;
			PrefKeys.loadingMore = false;
		}
		// A refresh reply replaces the lists and any other reply is appended. pageIndex records
		// how many rows were shown before, so the list scrolls to the first new row: 20 shown plus
		// 20 new gives pageIndex 20.
		if (PrefKeys.refreshing) {
			PrefKeys.refreshing = false;
			orders.clear();
			allOrders.clear();
			pageIndex = 0;
		} else {
			pageIndex = orders.size();
		}
	
	
		for (BOrderBean.order pd : callInfo.getLists()) {
			// contains relies on the order type's equals, so a row that comes back again is added
			// only if equals does not match it to one already held.
			if (!orders.contains(pd)) {
				orders.add(pd);
			}
			// allOrders keeps every loaded order, also while a search shows fewer.
			if (!allOrders.contains(pd)) {
				allOrders.add(pd);
			}
		}
		// A new adapter bound to orders is set on every reply; performSearch and resetSearch then
		// change that same orders list in place.
		adapter = new OrderAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
		listView.setSelection(pageIndex);
	
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	BOrderBean parseOrderList(String resp) {
		return new Gson().fromJson(resp, BOrderBean.class);
	}

	// Lifecycle callback: reloads the order list and refreshes the badge
	@Override
	public void onResume() {
		super.onResume();
		/* 清空上一次的成员变量中的数据 */
		resetList(); 
		// Each time the fragment returns, the list restarts from offset 0, because resetList has
		// just set pageIndex to 0.
		loadOrders(pageIndex, pageSize);
		// Before the first reply the adapter is still null, and the exception this throws is
		// ignored.
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The failure view retries from offset 0; the cancel button clears the search text and
		// shows every loaded order again.
		case R.id.failureView:
			loadOrders(0, pageSize);
			break;
		case R.id.message_border_image:
			intent = new Intent(getActivity(),MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.search_border_btn:
			performSearch();
			toggleKeyboard();
			break;
		case R.id.cancel_border_btn:
			searchEdit.setText("");
			resetSearch();
			break;
		default:
			break;
		}
		
	}

}
