/*
 * Shows three grids of cutting items: the user's own, by stage and by kind. Each grid is backed by
 * a list created in onCreate and handed to its adapter. onCreate binds the header before the
 * grids, because initViews attaches the edit listener to editView, which initHeaderViews sets.
 * Each onResume requests the list again from C_CuttingList with a GET, and updateCuttingName sends
 * a rename PUT; the replies go to callback objects holding this activity.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garradex.adapter.CuttingItemAdapter;
import com.garradex.adapter.MyCuttingAdapter;
import com.garradex.adapter.CuttingSimpleAdapter;
import com.garradex.bean.CuttingListBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewHolderUtil;
import com.garradex.widget.MyGridView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *   快速开料
 *
 */
public class FastBoardCutActivity  extends BaseActivity {
	private MyGridView  myCuttingGrid;			   //我的开料
	private MyGridView  workCuttingGrid;			//台工段
	private MyGridView  kindCuttingGrid;			//种类开料
	TextView    myOrderText;				//我的开料(顶部)
	TextView    workText;					//某工段(顶部)
	TextView    kindText;					//某种类(顶部)

	// Constants
	private static final String TAG = "rrcc";
	public TextView editView;						//编辑按钮
	

	Context context;									//上下文
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this activity, so an
	 * older instance's destroy never clears a newer one.
	 */
	public static FastBoardCutActivity instance = null;	//单态
	/**
	 * Reset to false at the start of each loadCuttingList.
	 */
	public static Boolean needReload = false;

	List<CuttingListBean.Cutting.CuttinItem> myCuttingList; //我的下单--开料列表对象集合
	MyCuttingAdapter myCuttingAdapter;					//我的下单--开料列表对象适配器
	
	//工段&种类(单层)//////////////////////////////////////
	List<CuttingListBean.Cutting.CuttinItem> workCuttingList;		//某工段列表
	CuttingItemAdapter workCuttingAdapter;							//某工段--自定义组合适配器
	List<CuttingListBean.Cutting.CuttinItem> kindCuttingList;		//种类开料列表
	CuttingSimpleAdapter kindCuttingAdapter;		
	//////////////////////////////////////////////////////
	
	private void initViews(View sView) {
		
		// 1--我的开料
		myCuttingGrid = (MyGridView) ViewHolderUtil.findView(sView, R.id.gv_mycutting);
		// editView must already be bound by initHeaderViews, or this call fails.
		editView.setOnClickListener(new EditModeClickListener(this));    //编辑事件

		myCuttingAdapter = new MyCuttingAdapter(context,myCuttingList,new CuttingItemActions(this));
		myCuttingGrid.setAdapter(myCuttingAdapter);
		
		
////////////////////////////////////////////////////////////
		
		// 2--工段
		workCuttingGrid = (MyGridView) ViewHolderUtil.findView(sView, R.id.gv_work_cutting);
		workCuttingAdapter = new  CuttingItemAdapter(context,workCuttingList);     //自定义组合adapter
		workCuttingGrid.setAdapter(workCuttingAdapter);

		
		// 3--种类
		kindCuttingGrid = (MyGridView) ViewHolderUtil.findView(sView, R.id.gv_kind_cutting);
		kindCuttingAdapter = new CuttingSimpleAdapter(context, kindCuttingList);
		kindCuttingGrid.setAdapter(kindCuttingAdapter);
//////////////////////////////////////////////////////////////
		//4--处理点击事件
		//工段
		workCuttingGrid.setOnItemClickListener(new StageItemClickListener(this));
		//种类
		kindCuttingGrid.setOnItemClickListener(new TypeItemClickListener(this));

	}

	/**
	 * Sends a PUT to C_Cutting for cuttingId. User, channel and enterprise ids go in the query.
	 * name and actionType go both to buildPutUrl and into a Base64 payload part.
	 */
	void updateCuttingName(String cuttingId, String newName, String actionType) {
		List<BasicNameValuePair> queryparams = new ArrayList<BasicNameValuePair>();
		List<BasicNameValuePair> bodyparams = new ArrayList<BasicNameValuePair>();
	
		RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		// Any preference not in storage is sent as an empty string.
		queryparams.add(new BasicNameValuePair("userType", PrefUtils.getString(FastBoardCutActivity.this, PrefKeys.USER_TYPE, "")));
		queryparams.add(new BasicNameValuePair("channelId", PrefUtils.getString(FastBoardCutActivity.this, PrefKeys.CHANNEL_ID, "")));
		queryparams.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(FastBoardCutActivity.this, PrefKeys.ENTERPRISE_ID, "")));
		queryparams.add(new BasicNameValuePair("uid", PrefUtils.getString(FastBoardCutActivity.this, PrefKeys.UID, "")));

		bodyparams.add(new BasicNameValuePair("name", newName));
		bodyparams.add(new BasicNameValuePair("actionType",actionType));
		// joinQuery joins name and actionType into one query string, which is then Base64-encoded
		// as the payload part.
		String payload = builder.joinQuery(bodyparams);

		List<FormPart> parts = new ArrayList<FormPart>();
		try {
			
			// Flag 0 is Base64.DEFAULT, which also wraps lines; if UTF-8 encoding threw, parts
			// would stay empty and the PUT would go out without a payload.
			parts.add(new FormPart("payload", Base64.encodeToString(payload.getBytes("UTF-8"), 0)));
			LogUtil.d(TAG, ">>>>--修改名称--payload=" +  Base64.encodeToString(payload.getBytes("UTF-8"), 0));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = builder.buildPutUrl("C_Cutting", cuttingId, queryparams, bodyparams);
		
		LogUtil.d(TAG, ">>>>--修改名称--url=" + url);
		// The reply goes to a RenameResponseCallback; this method does not touch the grids itself.
		OkHttpUtils.put(url, new RenameResponseCallback(this), parts);
		
	}

	private void initHeaderViews(View sView) {
		//顶部标题
		TextView titleTextView = (TextView) ViewHolderUtil.findView(sView,
				R.id.title_text_fast);
		titleTextView.setText("快速开料");

		myOrderText = (TextView) ViewHolderUtil.findView(sView, R.id.tv_myorder); //我的开料标签
		workText =    (TextView) ViewHolderUtil.findView(sView, R.id.tv_work);    //工段标签
		kindText =    (TextView) ViewHolderUtil.findView(sView, R.id.tv_kind);	//种类标签


		//返回按钮
		View backView = findViewById(R.id.back_fast);
		// Looked up on the activity rather than on sView; both work here because sView is already
		// the content view.
		backView.setOnClickListener(new CloseClickListener(this));

		editView = (TextView) ViewHolderUtil.findView(sView, R.id.bianji);
	}


	final void loadCuttingList() {
		// Every load shows the dialog and makes the edit button visible again.
		showLoading("数据加载中...");
		editView.setVisibility(View.VISIBLE);   //编辑按钮显示
		needReload = false;
		try {
			
			RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance()
					.getUid(), AppConfig.getInstance().getSecretKey());

			List<BasicNameValuePair> queryparams = new ArrayList<BasicNameValuePair>();

			queryparams.add(new BasicNameValuePair("enterpriseId",
					PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));

			queryparams.add(new BasicNameValuePair("channelId",
					PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));

			queryparams.add(new BasicNameValuePair("userType",
					PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

			// The query carries only enterprise, channel and user type, with no uid, unlike the
			// rename request.
			String url = builder.buildGetUrl("C_CuttingList", "", queryparams);
			Log.d("rrcc", ">>>>>C_CuttingList=" + url);
			OkHttpUtils.get(url, new CuttingListCallback(this));

		} catch (Exception e) {
			// Errors while building the request are only printed.
			e.printStackTrace();
		}
	}

	CuttingListBean parseCuttingList(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, CuttingListBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
      // All three lists must exist before initViews, which hands them to the adapters.
      myCuttingList = new ArrayList<CuttingListBean.Cutting.CuttinItem>();  //我的开料
	  workCuttingList = new ArrayList<CuttingListBean.Cutting.CuttinItem>();
	  kindCuttingList = new  ArrayList<CuttingListBean.Cutting.CuttinItem>();
	  context = this;
		
		instance = this;
		
	  // requestWindowFeature has to come before setContentView, or Android throws.
	  requestWindowFeature(Window.FEATURE_PROGRESS);
	  View sView = View.inflate(this, R.layout.activity_fastboardcut, null);
	  setContentView(sView);
      /// 设置头部
	  initHeaderViews(sView);
	  initViews(sView);
	  
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requests the list again on every resume, so coming back from another screen fetches
		// fresh data for the grids.
		loadCuttingList();
		// Sets the start_activity preference to true on every resume.
		PrefUtils.putBoolean(context, "start_activity", true);
		Log.d("rrcc",">>>>--FastBoardCutActivity--onResume-");
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
