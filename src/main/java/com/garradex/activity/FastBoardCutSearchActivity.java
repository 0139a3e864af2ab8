/*
 * Searches products by keyword. The search button sends a GET to C_ProductSearch with the typed
 * text and the stored enterprise, channel and user type; a SearchResponseCallback holding this
 * activity receives the reply, which parses into CuttingSearchBean. showSearchResult copies the
 * found products into the list the CuttingSearchAdapter was built on, stamps each one with
 * UCuttingBean's static tag values, and switches between the result views and the before-search
 * view. The cancel and confirm buttons only log.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.adapter.CuttingSearchAdapter;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.CuttingSearchBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductCache;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 开料  搜索界面       
 *
 */
public class FastBoardCutSearchActivity extends BaseActivity implements View.OnClickListener {
	private View  resultLayout;			//结果显示布局   listview_order_search_ly(按钮布局)
	private TextView searchEdit;		//搜索输入框     et_search
    /**
     * Bound to the same listview_order_search view as resultListView.
     */
    private View resultList;			//                listview_order_search  
	private View searchButton;
	private View cancelButton;
	private View decideButton;
	private String keyword;				//查询关键字
	private View searchBeforeView;		//searchbefor_search
	private RefreshListView  resultListView;   //listview_order_search
    protected BaseAdapter resultAdapter;       //适配器(结果)
   
	/**
	 * Created once and only ever cleared and refilled, so the adapter built on it in initViews
	 * keeps seeing the current results.
	 */
	private List<CuttingListDetailBean.Content.Detail.Product> products = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
	
	private void initViews(View fastView) {
		
		TextView backView = (TextView) ViewHolderUtil.findView(fastView, R.id.title_text_fast_second);
		backView.setText("快速开料搜索界面");
		
		
		//显示结果
		resultListView = 		(RefreshListView) ViewHolderUtil.findView(fastView, R.id.listview_order_search);
		// Pull refresh and load more are off, so the list changes only through a new search.
		resultListView.setPullRefreshEnabled(false);
		resultListView.setLoadMoreEnabled(false);
		resultAdapter = 		new CuttingSearchAdapter(this,products);
		resultListView.setAdapter(resultAdapter);

		
		
		
		resultLayout  =  ViewHolderUtil.findView(fastView, R.id.listview_order_search_ly);  //按钮布局取消或确定
		searchEdit =     (TextView) ViewHolderUtil.findView(fastView, R.id.et_search);              //查询
		searchButton =   ViewHolderUtil.findView(fastView, R.id.btn_search);
		
		cancelButton  =  ViewHolderUtil.findView(fastView, R.id.btn_search_cancel);
		decideButton  =  ViewHolderUtil.findView(fastView, R.id.btn_search_decide);
		
		resultList  = ViewHolderUtil.findView(fastView, R.id.listview_order_search);
		searchBeforeView =   ViewHolderUtil.findView(fastView, R.id.searchbefor_search);
		
		// 设置监听事件
		searchButton.setOnClickListener(this);                  //查询按钮
		cancelButton.setOnClickListener(this);
		decideButton.setOnClickListener(this);
		View backView1 = findViewById(R.id.back_fast_second);
		// The back view gets its own listener rather than going through onClick.
		backView1.setOnClickListener(new SearchCloseClickListener(this));
		
	}
	
	
	
	
	// 展示结果,否则,,,展示图片,说明
	void showSearchResult(CuttingSearchBean vbean){
		// 1--返回商品数组转换
		List<CuttingListDetailBean.Content.Detail.Product> result = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
		// The list created on the line above is replaced at once by CallInfo, which may be null.
		result = vbean.CallInfo;
		products.clear();
		if (result != null) {
			products.addAll(result);
		}
		for (CuttingListDetailBean.Content.Detail.Product p : products) {
			// Found products join the group the market was opened for, as the market's own do.
			p.tagId = UCuttingBean.pTagId;
			p.tagName = UCuttingBean.pTagNmae;
		}
		
		
		Log.d("rrcc",  "--Search--aa--"+products.size());
		// Notified before the visibility switch, so an empty result also clears the old rows.
		resultAdapter.notifyDataSetChanged();
		//2-- 设置结果列表,,否则,,,展示查询说明图片
		if (result == null || result.size() == 0) {
			resultLayout.setVisibility(View.GONE);				//结果布局
			resultListView.setVisibility(View.GONE);
			searchBeforeView.setVisibility(View.VISIBLE);
			Log.d("rrcc", "--Search--bb--");
		} else {
			resultListView.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.VISIBLE);				//结果布局
			searchBeforeView.setVisibility(View.GONE);  //查询图片布局
			Log.d("rrcc", "--Search--cc--");
			
		}
	}
	
	// 查询
	private void searchProducts(String keyWord){
	
		showLoading("数据加载中...");
		
		try{
			RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());
	
			List<BasicNameValuePair> queryparams = new ArrayList<BasicNameValuePair>();
			queryparams.add(new BasicNameValuePair("enterpriseId",PrefUtils.getString(baseContext, PrefKeys.ENTERPRISE_ID, "")));
			queryparams.add(new BasicNameValuePair("channelId",PrefUtils.getString(baseContext, PrefKeys.CHANNEL_ID, "")));
			queryparams.add(new BasicNameValuePair("userType", PrefUtils.getString(baseContext, PrefKeys.USER_TYPE, "")));
			// The keyword arrives trimmed from onClick; an empty box still sends a search with an
			// empty value.
			queryparams.add(new BasicNameValuePair("search", keyWord));
			String url = builder.buildGetUrl("C_ProductSearch", "", queryparams);
			
			Log.d("rrcc", ">>>--AAA---C_CuttingList = "+url);
			
			OkHttpUtils.get(url,new SearchResponseCallback(this));
			 
			}catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	
	/**
	 * 转换成查询结果
	 * @param json
	 * @return
	 */
	
	CuttingSearchBean parseSearchResult(String json){
		Gson g = new Gson();
	    return g.fromJson(json,CuttingSearchBean.class);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:          //查询
			
			keyword = searchEdit.getText().toString().trim();

			Log.d("rrcc", ">>>--查询--mEtSearch="+keyword);
			searchProducts(keyword);
			break;

		// Cancel and confirm only log and change no state.
		case R.id.btn_search_cancel:    //取消
			Log.d("rrcc", ">>>---取消---");
			break;
		case R.id.btn_search_decide:    //确定
			Log.d("rrcc", ">>>--确定---");
			break;

		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the base context that BaseActivity.onCreate set, so the preference reads in
		// searchProducts use this activity.
		baseContext = this;

		 requestWindowFeature(Window.FEATURE_PROGRESS);
		View fastView = View.inflate(this, R.layout.activity_fastboardcut_search, null);
		
		
		setContentView(fastView);
		initViews(fastView);
		
		// Sets ProductCache's refreshing flag to true each time this screen is created.
		ProductCache.getInstance();
		ProductCache.setRefreshing(true);
		
		
	   Intent intent = getIntent();
	   Bundle bundle = intent.getExtras();
	   // category comes from the starting intent's extras and is only logged.
	   String category = bundle.getString("category");
	   
	   Log.d("rrcc", ">>>>--FastBoardCutSearchActivity--="+category);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the search screen at once, instead of BaseActivity's press-twice exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
