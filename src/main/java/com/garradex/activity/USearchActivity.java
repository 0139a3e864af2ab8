package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.ProductListAdapter;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.RecordMsg;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.util.ViewHolderUtil;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 搜索: finds the products handed over in UBean.mProductData whose name holds the keyword, and
 * keeps the last keywords that found something as history records.
 */
public class USearchActivity extends BaseActivity implements View.OnClickListener {

	/** How many history records are kept. */
	private static final int HISTORY_SIZE = 10;

	Context context;
	List<RecordMsg> historyRecords = new ArrayList<RecordMsg>();
	EditText searchEdit;
	String keyword = "";
	View emptyView;
	ListView resultListView;
	List<UProduct.Product> products = new ArrayList<UProduct.Product>();
	ProductListAdapter productAdapter;
	private LinearLayout historyLayout;
	private LinearLayout historyList;
	private Timer keyboardTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_usearch, null);
		setContentView(view);
		context = this;
		ViewHolderUtil.findView(view, R.id.back_btn).setOnClickListener(this);
		ViewHolderUtil.findView(view, R.id.tv_search).setOnClickListener(new SearchClickListener(this));
		searchEdit = ViewHolderUtil.findView(view, R.id.et_search);
		emptyView = ViewHolderUtil.findView(view, R.id.tv_empty);
		historyLayout = ViewHolderUtil.findView(view, R.id.ll_history);
		historyList = ViewHolderUtil.findView(view, R.id.ll_history_list);
		resultListView = ViewHolderUtil.findView(view, R.id.lv_result);
		productAdapter = new ProductListAdapter(context, new SearchResultListener(this));
		resultListView.setAdapter(productAdapter);
		loadHistory();
		searchEdit.addTextChangedListener(new ProductSearchTextWatcher(this));
		showResultList();
		// The keyboard opens once the screen is laid out.
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new SearchKeyboardTask(this), 300);
	}

	@Override
	protected void onDestroy() {
		keyboardTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cart icons may have changed on the details screen.
		productAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A keyword that found products is kept as the newest history record.
		if (!keyword.isEmpty() && !products.isEmpty()) {
			for (int i = historyRecords.size() - 1; i >= 0; i--) {
				if (keyword.equals(historyRecords.get(i).getMsg())) {
					historyRecords.remove(i);
				}
			}
			historyRecords.add(0, new RecordMsg(keyword));
			while (historyRecords.size() > HISTORY_SIZE) {
				historyRecords.remove(historyRecords.size() - 1);
			}
			PrefUtils.putString(context, PrefKeys.SEARCH_HISTORY, new Gson().toJson(historyRecords));
		}
	}

	private void loadHistory() {
		List<RecordMsg> saved = new Gson().fromJson(PrefUtils.getString(context, PrefKeys.SEARCH_HISTORY, ""),
				new RecordListTypeToken(this).getType());
		if (saved != null) {
			historyRecords = saved;
		}
	}

	/** Empties the results and hides the result, empty and history views. */
	void clearResults() {
		products.clear();
		productAdapter.setProducts(products);
		resultListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
	}

	/** Shows the history records; each record's view id is its index. */
	void showResultList() {
		historyList.removeAllViews();
		for (int i = 0; i < historyRecords.size(); i++) {
			TextView record = (TextView) View.inflate(context, R.layout.activity_usearch_history_item, null);
			record.setId(i);
			record.setText(historyRecords.get(i).getMsg());
			record.setOnClickListener(new SearchHistoryClickListener(this, record));
			historyList.addView(record);
		}
		historyLayout.setVisibility(historyRecords.isEmpty() ? View.GONE : View.VISIBLE);
	}

	boolean needsSearch(String keyword) {
		return keyword.length() > 0;
	}

	/** Lists the products whose name holds the keyword, or says that none does. */
	void search(String keyword) {
		List<UProduct.Product> found = new ArrayList<UProduct.Product>();
		List<Integer> ids = new ArrayList<Integer>();
		if (UBean.mProductData != null) {
			// The home page hands a product over once per grid it is in.
			for (UProduct.Product product : UBean.mProductData) {
				if (product.getName() != null && product.getName().contains(keyword) && !ids.contains(product.getId())) {
					ids.add(product.getId());
					found.add(product);
				}
			}
		}
		historyLayout.setVisibility(View.GONE);
		products.addAll(found);
		productAdapter.setProducts(products);
		if (products.isEmpty()) {
			resultListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			resultListView.setVisibility(View.VISIBLE);
		}
	}

	void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
