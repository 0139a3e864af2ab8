/*
 * Shows the dealer's products in a pull-to-refresh list that loads more rows on demand. Every
 * resume empties the list and requests the first page. Pulling down (onPositive) reloads from
 * offset 0; pulling up (onNegative) asks for the next pageSize rows from the current count, unless
 * the last page has been reached. The paging flags are static fields of PrefKeys, so they are held
 * for the whole process, not per fragment.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.BProductListAdapter;
import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.BProductBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.DualActionListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品: the dealer's products page by page (E_ProductList); a row opens its details. The paging
 * flags are PrefKeys.isLoading, isLoadingMore and isLastPage, which ProductLoadCallback sets too.
 */
public class BProductFragment extends Fragment implements View.OnClickListener, DualActionListener {

	/** Rows per page. */
	public static int pageSize = 20;

	/**
	 * Owned here and handed to the adapter, so changing this list and calling notifyDataSetChanged
	 * updates the rows.
	 */
	List<BProductBean.Product> products = new ArrayList<BProductBean.Product>();
	private BProductListAdapter adapter;
	RefreshListView productListView;
	LinearLayout errorView;
	private ImageView messageImage;
	private BadgeView badgeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bproduct, container, false);
		bindViews(v);
		return v;
	}

	void bindViews(View v) {
		productListView = (RefreshListView) v.findViewById(R.id.product_listview);
		errorView = (LinearLayout) v.findViewById(R.id.failureView);
		messageImage = (ImageView) v.findViewById(R.id.message_product_image);
		badgeView = new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		errorView.setOnClickListener(this);
		adapter = new BProductListAdapter(getActivity(), products);
		productListView.setAdapter(adapter);
		productListView.setPullRefreshEnabled(true);
		productListView.setLoadMoreEnabled(true);
		productListView.setOnRefreshListener(this);
	}

	/** Requests o .. o+l-1; a load-more (isLoadingMore) appends, any other load replaces the rows. */
	public void loadProducts(int o, int l) {
		// A load-more relies on the list's own footer, so the blocking loading dialog shows only
		// for first loads and refreshes.
		if (!PrefKeys.isLoadingMore) {
			((BBaseActivity) getActivity()).showLoading("数据加载中...");
		}
		// Set before the request and cleared by showProducts once the rows are in.
		PrefKeys.isLoading = true;
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(getActivity(), PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(getActivity(), PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(getActivity(), PrefKeys.ENTERPRISE_ID, "")));
		// o is the offset of the first row and l the number of rows asked for.
		params.add(new BasicNameValuePair("o", o + ""));
		params.add(new BasicNameValuePair("l", l + ""));
		OkHttpUtils.get(builder.buildGetUrl("E_ProductList", "", params), new ProductLoadCallback(this));
	}

	void showProducts(String data) {
		BProductBean bean = new Gson().fromJson(data, BProductBean.class);
		// Replace or append is decided when the answer arrives, by the flag set before the
		// request.
		if (!PrefKeys.isLoadingMore) {
			products.clear();
		}
		for (BProductBean.Product product : bean.CallInfo) {
			// contains uses the product's equals, so a row already held from an overlapping page
			// is not added twice.
			if (!products.contains(product)) {
				products.add(product);
			}
		}
		adapter.notifyDataSetChanged();
		PrefKeys.isLoading = false;
		PrefKeys.isLoadingMore = false;
	}

	public void resetList() {
		products.clear();
		// adapter is null before onCreateView, so this may be called before the views exist.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		PrefKeys.isLastPage = false;
		PrefKeys.isLoadingMore = false;
	}

	@Override
	public void onPositive() {
		// A refresh starts paging over: the last-page mark is dropped and the answer replaces the
		// rows.
		PrefKeys.isLastPage = false;
		PrefKeys.isLoadingMore = false;
		loadProducts(0, pageSize);
	}

	@Override
	public void onNegative() {
		// At the last page only the footer is stopped; no request is made.
		if (PrefKeys.isLastPage) {
			productListView.stopLoadMore();
		} else {
			PrefKeys.isLoadingMore = true;
			// The next offset is the number of rows held; e.g. with 40 rows loaded this asks for
			// o=40, l=20.
			loadProducts(products.size(), pageSize);
		}
	}

	public void clearBadge() {
		// Guards calls made before the views are bound.
		if (badgeView != null) {
			badgeView.hide();
		}
	}

	public void updateBadge() {
		int size = NoticeManager.getInstance().getNotices("0").size();
		badgeView.setTextSize(10.0F);
		if (size == 0) {
			badgeView.hide();
		} else {
			badgeView.setText(size + "");
			badgeView.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting first makes the answer replace the rows, whatever flags an earlier load left.
		resetList();
		loadProducts(0, pageSize);
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_product_image:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.failureView:
			// Tapping the error view asks for the first page again.
			loadProducts(0, pageSize);
			break;
		default:
			break;
		}
	}
}
