/*
 * Shows the enterprise dashboard. On every resume the three lists are emptied, E_Enterprise is
 * requested with the account values from preferences, and the answer goes to EnterpriseCallback.
 * showData parses a response body and copies the monthly, territory and product rows into this
 * fragment's lists. It then sums each set's amounts, and only when a sum is positive draws that
 * chart and gives the list adapter the total and the chart's colours; otherwise the list shows
 * plain rows. The message icon carries a badge counting the notices stored under "0" and opens
 * MessageActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garradex.adapter.EnterpriseMonthlyAdapter;
import com.garradex.adapter.ProductChannelAdapter;
import com.garradex.adapter.TerritoryChannelAdapter;
import com.garradex.app.AppConfig;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.BEnterpriseBean;
import com.garradex.http.RestUrlBuilder;
import com.garradex.jpush.BadgeView;
import com.garradex.util.OkHttpUtils;
import com.garradex.widget.NotScrollableListView;
import com.garradex.widget.PieChartHelper;
import com.garradex.widget.PinChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页: the enterprise's figures from E_Enterprise. Monthly sales with each month's share of the
 * completed sales (PinChart), and the sales by territory and by product with their shares
 * (PieChart); each chart's colours mark the rows of its list.
 */
public class BMainFragment extends Fragment implements View.OnClickListener {

	private ImageView messageImage;
	private BadgeView badgeView;
	private PinChart monthlyChart;
	private PieChart territoryChart;
	private PieChart productChart;
	private NotScrollableListView monthlyListView;
	private NotScrollableListView territoryListView;
	private NotScrollableListView productListView;

	/**
	 * Filled in place by showData and emptied by resetData; each new adapter is handed these same
	 * list objects.
	 */
	List<BEnterpriseBean.Monthly> monthlies = new ArrayList<BEnterpriseBean.Monthly>();
	List<BEnterpriseBean.Territory> territories = new ArrayList<BEnterpriseBean.Territory>();
	List<BEnterpriseBean.Product> products = new ArrayList<BEnterpriseBean.Product>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bmain, container, false);
		messageImage = (ImageView) v.findViewById(R.id.message_main_image);
		badgeView = new BadgeView(getActivity(), messageImage);
		badgeView.setBadgePosition(2);
		messageImage.setOnClickListener(this);
		monthlyChart = (PinChart) v.findViewById(R.id.pin_monthly);
		territoryChart = (PieChart) v.findViewById(R.id.pie_territory);
		productChart = (PieChart) v.findViewById(R.id.pie_product);
		monthlyListView = (NotScrollableListView) v.findViewById(R.id.lv_monthly);
		territoryListView = (NotScrollableListView) v.findViewById(R.id.lv_territory);
		productListView = (NotScrollableListView) v.findViewById(R.id.lv_product);
		return v;
	}

	/** Empties the three lists until the next answer fills them. */
	public void resetData() {
		monthlies.clear();
		territories.clear();
		products.clear();
		// New adapters without a total or colours, so no shares show until data arrives; the list
		// views are used without a null check, so this needs onCreateView to have run.
		monthlyListView.setAdapter(new EnterpriseMonthlyAdapter(getActivity(), monthlies));
		territoryListView.setAdapter(new TerritoryChannelAdapter(getActivity(), territories));
		productListView.setAdapter(new ProductChannelAdapter(getActivity(), products));
	}

	public void updateBadge() {
		// Counts the notices stored under "0"; with none the badge is hidden rather than showing
		// 0.
		int size = NoticeManager.getInstance().getNotices("0").size();
		badgeView.setTextSize(10.0F);
		if (size == 0) {
			badgeView.hide();
		} else {
			badgeView.setText(size + "");
			badgeView.show();
		}
	}

	public void loadData() {
		((BBaseActivity) getActivity()).showLoading("数据加载中...");
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each account value defaults to "" when absent, so it is sent as an empty parameter
		// rather than left out.
		params.add(new BasicNameValuePair("uid", PrefUtils.getString(getActivity(), PrefKeys.UID, "")));
		params.add(new BasicNameValuePair("userType", PrefUtils.getString(getActivity(), PrefKeys.USER_TYPE, "")));
		params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(getActivity(), PrefKeys.ENTERPRISE_ID, "")));
		// The path id is empty, so only the query parameters select the data.
		OkHttpUtils.get(builder.buildGetUrl("E_Enterprise", "", params), new EnterpriseCallback(this));
	}

	void showData(String response) {
		// Gson maps the whole body onto BEnterpriseBean and only its CallInfo part is used below.
		BEnterpriseBean.CallInfoEnterprise info = new Gson().fromJson(response, BEnterpriseBean.class).CallInfo;
		monthlies.clear();
		monthlies.addAll(info.monthly);
		territories.clear();
		territories.addAll(info.territory);
		products.clear();
		products.addAll(info.product);

		// Each month's completed sales arrive as a string and go through Float.valueOf, which
		// throws NumberFormatException on a non-numeric value; e.g. "120.5" and "79.5" give
		// completed {120.5, 79.5} and a total of 200.
		float[] completed = new float[monthlies.size()];
		float monthlyTotal = 0f;
		for (int i = 0; i < completed.length; i++) {
			completed[i] = Float.valueOf(monthlies.get(i).getComplete_order_price());
			monthlyTotal += completed[i];
		}
		// With a total of zero no month has a share, so the chart is not set and the list gets
		// neither total nor colours.
		if (monthlyTotal > 0f) {
			// setValues returns the colours of the slices, which the adapter uses to mark each
			// month's row with its slice colour.
			int[] colors = monthlyChart.setValues(completed, 2);
			monthlyListView.setAdapter(new EnterpriseMonthlyAdapter(getActivity(), monthlies, monthlyTotal, colors));
		} else {
			monthlyListView.setAdapter(new EnterpriseMonthlyAdapter(getActivity(), monthlies));
		}

		// One helper serves both pies; names and values are added in list order, so slice i and
		// row i belong to the same entry.
		PieChartHelper helper = new PieChartHelper(getActivity());
		List<String> names = new ArrayList<String>();
		List<Float> values = new ArrayList<Float>();
		float total = 0f;
		for (BEnterpriseBean.Territory territory : territories) {
			names.add(territory.getRegionName());
			values.add(Float.valueOf(territory.getTotal_money()));
			total += Float.valueOf(territory.getTotal_money());
		}
		if (total > 0f) {
			// createPieData gets the names, the values and their total, and configurePieChart
			// returns the colours for the rows; e.g. territories of 300 and 100 hand the adapter a
			// total of 400.
			int[] colors = helper.configurePieChart(territoryChart, helper.createPieData(0, 0f, names, values, total));
			territoryListView.setAdapter(new TerritoryChannelAdapter(getActivity(), territories, total, colors));
		} else {
			territoryListView.setAdapter(new TerritoryChannelAdapter(getActivity(), territories));
		}

		// Fresh lists and a zeroed total for the product pie, so no territory values carry over.
		names = new ArrayList<String>();
		values = new ArrayList<Float>();
		total = 0f;
		for (BEnterpriseBean.Product product : products) {
			names.add(product.getShop_name());
			values.add(Float.valueOf(product.getTotal_money()));
			total += Float.valueOf(product.getTotal_money());
		}
		if (total > 0f) {
			int[] colors = helper.configurePieChart(productChart, helper.createPieData(0, 0f, names, values, total));
			productListView.setAdapter(new ProductChannelAdapter(getActivity(), products, total, colors));
		} else {
			productListView.setAdapter(new ProductChannelAdapter(getActivity(), products));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The lists are emptied before the request so old rows are not shown while it runs; the
		// badge is recounted on each return to this page.
		resetData();
		loadData();
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the message icon is wired to this listener.
		case R.id.message_main_image:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		default:
			break;
		}
	}
}
