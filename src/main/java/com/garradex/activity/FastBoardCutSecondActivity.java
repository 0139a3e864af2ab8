/*
 * Loads one cutting plan by the id passed in the Intent and shows it as a strip of tabs over a
 * non-swipeable pager, with one NewsFragment per plan type. The GET request is sent from onCreate,
 * and its reply goes to DetailResponseCallback. The tab code needs a fixed call order: bindDetails
 * (through bindChannelViews) sets channelGroup and viewPager, initTabs adds one RadioButton per
 * entry of types, and initFragments runs last because its final step selects a tab by index.
 * Checkout turns the shared ShoppingCart into an order string, posts it, and handleOrderResponse
 * hands the parsed order to USubmitOrderActivity.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.PageFragmentAdapter;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.CuttingListDetailBean.Content.Detail;
import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductCache;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view.NoScrollViewPager;
import com.garradex.widget.CTripLinearLayoutScale;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Pager page changes come back through onPageSelected, and taps on the three bottom-bar layouts
 * come back through onClick, which tells them apart by view id.
 */
public class FastBoardCutSecondActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	private RadioGroup channelGroup = null;
	NoScrollViewPager viewPager;
	private HorizontalScrollView channelScroll;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private PageFragmentAdapter pagerAdapter = null;
	private View homepageImage, homepageText, marketImage, marketText, myselfText;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at that instance, so
	 * destroying an older instance never clears a newer one.
	 */
	public static Activity currentActivity = null;
	String currentItemId = "";
	/**
	 * Tab index from 0 to 2 chosen by applyChannelFilter; onResume overwrites it with the
	 * ProductCache count, and that value stays in use when no type is marked checked.
	 */
	int channelIndex = 0;
	/**
	 * Each entry becomes one tab and one fragment, and tab widths are the screen width divided by
	 * its size, so it must be filled before initTabs and initFragments run.
	 */
	public List<CuttingListDetailBean.Content.Type> types = new ArrayList<CuttingListDetailBean.Content.Type>();
	public List<CuttingListDetailBean.Content.Detail.Product> products = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
	
	/**
	 * groupNames and productMap share one running position space built by bindDetails: each
	 * position holds either a group header or a product, never both.
	 */
	private HashMap<Integer, String> groupNames = null;
	private HashMap<Integer, Product> productMap = null;
	private List<Product> productList = new ArrayList<Product>();
	
	/**
	 * requestWindowFeature has to come before setContentView, because Android rejects feature
	 * requests once content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		baseContext = this;
		currentActivity = this;
		groupNames = new HashMap<Integer, String> ();
		productMap = new HashMap<Integer, Product>();
		requestWindowFeature(Window.FEATURE_PROGRESS);
		View view = View.inflate(this, R.layout.activity_fastboardcut_second, null);
		setContentView(view);
		initViews(view);
		 // getStringExtra gives null when the "itemId" extra is missing, and that null is then
		 // stored and sent as the plan id.
		 currentItemId = this.getIntent().getStringExtra("itemId");
		 Log.d("rrcc", ">>>-66668888--mId--="+currentItemId);
		 PrefUtils.putString(FastBoardCutSecondActivity.this, "currentId", currentItemId);//查询出的单个瞬时开料方案缓存id
		 PrefUtils.putBoolean(FastBoardCutSecondActivity.this, "start_activity", true);//启动瞬时开料方案详情
	     // The request is asynchronous, so the tabs and fragments only exist after the reply has
	     // been handled.
	     loadCuttingList(currentItemId);
	}
	
	private void initViews(View view){
		TextView title = (TextView)ViewHolderUtil.findView(view, R.id.title_text_fast_second);
		title.setText("快速开料");
		View back = findViewById(R.id.back_fast_second);
		back.setOnClickListener(new SaveAndFinishClickListener(this));
	    CTripLinearLayoutScale homepageLayout = (CTripLinearLayoutScale)ViewHolderUtil.findView(view, R.id.homepage_layout_fast);
	    // All three bottom layouts share this activity as their listener, so a new bottom item
	    // also needs a case in onClick.
	    homepageLayout.setOnItemClickListener(this);
	    
	    homepageImage = ViewHolderUtil.findView(view, R.id.homepage_image_fast);
	    homepageText = ViewHolderUtil.findView(view, R.id.homepage_text_fast);
	    
	    CTripLinearLayoutScale marketLayout = (CTripLinearLayoutScale)ViewHolderUtil.findView(view, R.id.market_layout_fast);
	    marketLayout.setOnItemClickListener(this);
	    marketImage = ViewHolderUtil.findView(view, R.id.market_image_fast);
	    marketText = ViewHolderUtil.findView(view, R.id.market_text_fast);
	    
	    CTripLinearLayoutScale myselfLayout = (CTripLinearLayoutScale)ViewHolderUtil.findView(view, R.id.myself_layout_fast);
	    myselfLayout.setOnItemClickListener(this);
	    myselfText = ViewHolderUtil.findView(view, R.id.myself_text_fast);
	}
	
	private ShoppingCart cuttingCart = ShoppingCart.getInstance();
	
	/**
	 * Maps the callInfo JSON onto the bean with Gson; malformed JSON makes Gson throw a
	 * JsonSyntaxException, which reaches the caller.
	 */
	CuttingListDetailBean parseCuttingList(String callInfo){
		 Gson gson = new Gson();
		 return gson.fromJson(callInfo,CuttingListDetailBean.class);
	}
	
	//创建订单
	private void submitOrder(Context context){
		 // Builds one record per cart product with eight semicolon-separated fields and ends each
		 // record with a comma; for example, product 12 with quantity 3 and stageType "1" gives
		 // "12;3;ch;et;sku;std;0;5,".
		 showLoading("正在创建订单...");
		 String map = "";
		 for(int i=0;i<ShoppingCart.getCartProducts().size();i++){
			 Product p = (Product) ShoppingCart.getCartProducts().get(i);
			 String p_Id = p.product_id;
			 String p_Num = String.valueOf(p.pnum);
			 // Channel and enterprise ids come from preferences and are the same for every record,
			 // with an empty string when they are not stored.
			 String p_ChannelId = PrefUtils.getString(context, PrefKeys.channelId, "");
			 String p_Etid = PrefUtils.getString(context, PrefKeys.enterpriseId, "");
			 // skuIndex must be a valid position in sku_list, because it picks the SKU id that is
			 // sent.
			 String p_sku_id = p.sku_list.get(p.skuIndex).id;
			 String p_standard_id = p.product_standard_id;//加工规格
			 String stageTypeId = UCuttingBean.stageTypeId;//工程阶段类型的id
			 String tagId = p.tagId;
			 // The "其它" tag is sent to the server as "0".
			 if(tagId.equals("其它")){
				 tagId = "0";
			 }
			 // Stage type "1" puts tagId before stageTypeId, and "2" swaps the two; any other
			 // stage type adds no record for that product.
			 if(UCuttingBean.stageType.equals("1")){
				 map += p_Id+";"+p_Num+";"+p_ChannelId+";"+p_Etid+";"+p_sku_id+";"+p_standard_id+";"+tagId+";"+stageTypeId+",";
			 }else if(UCuttingBean.stageType.equals("2")){
				 map += p_Id+";"+p_Num+";"+p_ChannelId+";"+p_Etid+";"+p_sku_id+";"+p_standard_id+";"+stageTypeId+";"+tagId+",";
			 }
		 }
		 // onClick only calls this with a non-empty cart, so with stage type "1" or "2" there is a
		 // trailing comma here to drop.
		 map = map.substring(0,map.length()-1);
		 Log.i("rrcc", "table---"+map);
		 createOrder(map,context);
	}
	
	/**
	 * The login check runs first and may end handling early; after that a failure status shows the
	 * server message, an empty callInfo does nothing, and a JSON parse error is caught and shown
	 * as a toast.
	 */
	void handleOrderResponse(Context context, String json){
		 ApiResponse response = new ApiResponse();
	     response.parse(json);
	     if (!response.checkLogin(context)) {
   		  return;
   		}
	     if(response.getSuccess()!=1){//数据返回失败
	    	 Toast.makeText(baseContext, response.getErrorMsg(), Toast.LENGTH_SHORT).show();
   	     }else{//数据返回成功
   	    	String callInfo = response.getCallInfo();
	   		if(!"".equals(callInfo)){
	   			UOrderDetails orderData = null;
	   			Gson gson = new Gson();
	   			try{
	   				orderData = gson.fromJson(callInfo, UOrderDetails.class);
	   			}catch(Exception ex){
	   				orderData = null;
	   			}
	   			if(orderData == null){
	   				Toast.makeText(baseContext, "订单数据解析失败", Toast.LENGTH_SHORT).show();
	   				return;
	   			}
	   			// The parsed order goes to the next screen through the static UBean field, not
	   			// through Intent extras, so it must be set before startActivity.
	   			UBean.mOrderDetailsData = orderData;
	   			Intent intent = new  Intent(baseContext, USubmitOrderActivity.class);
	   			startActivity(intent);
	   		}
  	 }
	}
	
/*//-----------选择切换tab布局--------*/
	
	final void initFragments(){
		// Both shared checked maps are cleared first, so values left from a previously shown plan
		// cannot affect the tab that gets selected.
		AppConfig.getInstance().getCheckedById().clear();
		AppConfig.getInstance().getCheckedByTitle().clear();
		for (int i = 0; i < types.size(); i++) {
			NewsFragment fragment = new NewsFragment();
			HashMap<String, String> extraParams = new HashMap<String, String>();
			Bundle bundle = new Bundle();
			String itemId = types.get(i).default_id;
			String checkTab = types.get(i).checked;
			bundle.putString("type", types.get(i).title);
			bundle.putString("default_id", itemId);
			bundle.putString("checked", types.get(i).checked);
			// Types that share a default_id or title overwrite each other in these maps, and the
			// last one wins.
			AppConfig.getInstance().getCheckedById().put(itemId, checkTab);
			AppConfig.getInstance().getCheckedByTitle().put(types.get(i).title, checkTab);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		pagerAdapter = new PageFragmentAdapter(super.getSupportFragmentManager(),fragments);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive, so with three types no
		// fragment is destroyed when tabs are switched.
		viewPager.setOffscreenPageLimit(3);
		// This selects a tab by index through channelGroup, so initTabs must already have added
		// the buttons.
		applyChannelFilter(AppConfig.getInstance().getCheckedByTitle());
	}
	
	/**
	 * Sends the plan id as a "C_Cutting" GET request, together with the enterprise, channel and
	 * user type stored in preferences; any exception while building the URL is caught and printed,
	 * and then no request is sent.
	 */
	private void loadCuttingList(String cuttingId) {
		showLoading("数据加载中...");
		try{
		RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(),
				AppConfig.getInstance().getSecretKey());
		List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
		extraParams.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(
				baseContext, PrefKeys.enterpriseId, "")));
		extraParams.add(new BasicNameValuePair("channelId", PrefUtils.getString(
				baseContext, PrefKeys.channelId,"")));
		extraParams.add(new BasicNameValuePair("userType",PrefUtils.getString(
				baseContext, PrefKeys.userType,"")));
		String url = urlBuilder.buildGetUrl("C_Cutting",
				cuttingId, extraParams);
		Log.d("rrcc", ">>>--AAAAAA01---C_CuttingList = id=" + cuttingId + url);
		OkHttpUtils.get(url, new DetailResponseCallback(this));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each tab gets an equal share of the screen width (1080 px across 3 types gives 360 px each)
	 * and an id equal to its index, which is what lets getChildAt(checkedId) find the button.
	 */
	private RadioButton getNewsChannelTab(int idx) {

		RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.tab_rb, null);
		WindowManager wm = (WindowManager) baseContext
                .getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		rb.setWidth(width/types.size());
		rb.setId(idx);
		rb.setText(types.get(idx).title);
		rb.setTextSize(15);
		return rb;
	}

	private void bindChannelViews() {
		channelGroup = (RadioGroup) super.findViewById(R.id.rgChannel);
		viewPager = (NoScrollViewPager) super.findViewById(R.id.vpNewsList);
		// Swiping is turned off, so pages change only when a tab is checked.
		viewPager.setNoScroll(true);
		channelScroll = (HorizontalScrollView) super
				.findViewById(R.id.hvChannel);

		channelGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton rbChannel = (RadioButton) channelGroup
								.getChildAt(checkedId);

						if (rbChannel != null) {
							rbChannel.setChecked(true);
							viewPager.setCurrentItem(checkedId);
							int left = rbChannel.getLeft();
							int width = rbChannel.getMeasuredWidth();
							DisplayMetrics metrics = new DisplayMetrics();
							FastBoardCutSecondActivity.super.getWindowManager()
									.getDefaultDisplay().getMetrics(metrics);
							int screenWidth = metrics.widthPixels;
							// Scroll offset that centres the checked tab: with left 720, width 360
							// and a 1080 px screen, 720 + 180 - 540 = 360.
							int len = left + width / 2 - screenWidth / 2;

							channelScroll.smoothScrollTo(len, 0);
						}
					}
				});

		// Page changes call selectTab, which keeps the checked tab and the centred scroll position
		// in step with the pager.
		viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.d("rrcc", ">>>>---onPageScrollStateChanged---");
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	/**
	 * Also saves the index and clears cached search items through selectTab.
	 */
	@Override
	public void onPageSelected(int position) {
		Log.d("rrcc", ">>>--onPageSelected--position="+position);
		selectTab(position);
	}
	
	final void initTabs() {
		Log.d("rrcc", ">>>>---initTab-----"+types.size());
		// Old buttons are removed first, so calling this again rebuilds the strip with child
		// positions equal to the type indices.
		channelGroup.removeAllViews();

		for (int idx = 0; idx < types.size(); idx++) {
			channelGroup.addView(getNewsChannelTab(idx),
					new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.WRAP_CONTENT,
							RadioGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * 分类筛选
	 */
	private void applyChannelFilter(HashMap<String, String> detailMap){
		// Picks the tab of a type whose checked value is "1": "按工程阶段" gives 0, "按工种" gives 1 and
		// any other title gives 2. HashMap order is unspecified, so when several types are checked
		// the one chosen is not fixed, and when none is checked the previous channelIndex stays.
		for(Map.Entry<String, String> entry : detailMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if ("1".equals(value)) {
				if ("按工程阶段".equals(key)) {
					channelIndex = 0;
				}else if("按工种".equals(key)){
					channelIndex = 1;//按工种
				}else{
					channelIndex = 2;
				}
				
			}
		}
		Log.d("rrcc", ">>>>>----999-----ChannelIndex="+channelIndex);
		// Because tab ids equal indices, check() also fires onCheckedChanged, which moves the
		// pager to that page.
		channelGroup.check(channelIndex);
		selectTab(channelIndex);
	}
	
	/**
	 * Centres the tab the same way as onCheckedChanged, then saves the index under "currentIdx" as
	 * a string.
	 */
	private void selectTab(int index) {
		RadioButton rb = (RadioButton) channelGroup.getChildAt(index);
		rb.setChecked(true);
		int left = rb.getLeft();

		int width = rb.getMeasuredWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		FastBoardCutSecondActivity.super.getWindowManager()
				.getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int len = left + width / 2 - screenWidth / 2;

		channelScroll.smoothScrollTo(len, 0);
		Log.d("rrcc", ">>>>--8888888--setTab---idx="+index);
		PrefUtils.putString(this, "currentIdx", index+"");
		int currentId = channelGroup.getCheckedRadioButtonId();
		int count = ProductCache.getInstance().getCount();
		Log.d("rrcc", ">>>>-setTab--切换清除搜索项-00-currentId="+currentId+"--index="+count);
		// The checked id equals the tab index, so moving to a tab other than the ProductCache
		// count clears the cached product map; for example, a count of 1 and a move to tab 0
		// empties it.
		if(currentId != count){
			Log.d("rrcc", ">>>>---切换清除搜索项--00000--");
			ProductCache.getProductMap().clear();
			Log.d("rrcc", ">>>>---切换清除搜索项--111--="+ProductCache.getProductMap().size());
		}
	}
	
	/**
	 * 绑定类型与产品
	 * @param details
	 */
	void bindDetails(List<Detail> details) {
		// Header positions and product positions come from one counter: details A with 2 products
		// and B with 1 give groupNames {0:A, 3:B} and products at 1, 2 and 4. A name already used,
		// or a detail with an empty list, gets no header.
		groupNames.clear();
		productMap.clear();
		int index = 0;
		for (int i = 0; i < details.size(); i++) {
			Detail detail = details.get(i);
			if (!groupNames.containsValue(detail.name) && detail.product_list.size() != 0) {
				groupNames.put(index, detail.name);
				index++;
			}
			Log.d("rrcc", ">>>>--size=="+detail.product_list.size());
			for (int j = 0; j < detail.product_list.size(); j++) {
				Product product = detail.product_list.get(j);
				productMap.put(index, product);
				
				index++;
			}
		}	
		// The tab views are bound here, so this has to run before initTabs and initFragments.
		bindChannelViews();
	}
	
	/**
	 * The first case opens the name dialog of the page the pager currently shows; the market case
	 * sets both static tag fields to "其它" before opening UMarketActivity; checkout needs at least
	 * one cart product.
	 */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.homepage_layout_fast:
			//收藏清单
			Log.d("rrcc", ">>>>---收藏清单--");
			NewsFragment fragment = pagerAdapter.getPrimaryFragment();
			fragment.showProjectNameDialog(baseContext);
			break;
		case R.id.market_layout_fast:
			UCuttingBean.pTagId = "其它";
			UCuttingBean.pTagNmae = "其它";
			Intent intent_market = new Intent(FastBoardCutSecondActivity.this,UMarketActivity.class);
			startActivity(intent_market);
			break;
		case R.id.myself_layout_fast:
			//立即结算
			Log.d("rrcc", ">>>>--立即结算="+ShoppingCart.getCartProducts().size());
			if(ShoppingCart.getCartProducts().size()>0){
				submitOrder(baseContext);
			}else{
				 Toast.makeText(baseContext, "至少选择一个产品", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Back stores the current plan id under "mCurrentId", then finishes and consumes the event;
	 * every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{   
			PrefUtils.putString(baseContext, "mCurrentId", currentItemId);
			FastBoardCutSecondActivity.this.finish();
			 return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	 }
	
	/**
	 * Restores channelIndex from the ProductCache count each time the screen returns to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		int count = ProductCache.getInstance().getCount();
		channelIndex = count;
		Log.d("rrcc", ">>>--FastBoardCutSecondActivity--onResume--7788--");
	}
	
	@Override
	protected void onDestroy() {
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The query made from the orderList and type=cutting parameters is sent Base64-encoded as the
	 * "payload" form part, with userType and uid passed as header parameters; Base64.DEFAULT
	 * inserts line breaks, and UTF-8 is always available, so the catch is not reached. The reply
	 * goes to SettlementCallback.
	 */
	private void createOrder(String map,Context context){
		 RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());
	     List<NameValuePair> headerParams = new ArrayList<NameValuePair>();
		 List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
		 headerParams.add(new BasicNameValuePair("userType",PrefUtils
					.getString(context, PrefKeys.userType, "")));
		 headerParams.add(new BasicNameValuePair("uid",PrefUtils
					.getString(context, PrefKeys.uid, "")));
		 extraParams.add(new BasicNameValuePair("orderList",map));
		 extraParams.add(new BasicNameValuePair("type","cutting"));
		 final String param = urlBuilder.joinQuery(extraParams);
		 List<FormPart> formParts = new ArrayList<FormPart>();
		 try{
			formParts.add(new FormPart("payload",Base64.encodeToString(param.getBytes("UTF-8"), Base64.DEFAULT)));
		 }catch (UnsupportedEncodingException e){
				e.printStackTrace();
		 }
		 String url = urlBuilder.buildRequestUrl("C_Order", "",headerParams,extraParams);
		 Log.d("rrcc","立即结算=="+url+"==="+extraParams);
		 OkHttpUtils.post(url, new SettlementCallback(this, context),formParts);	
	}

}
