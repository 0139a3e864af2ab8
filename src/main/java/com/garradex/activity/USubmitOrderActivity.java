/*
 * Runs the order checkout screen as the view of an OrderCheckoutPresenter. onCreate binds the
 * form, creates the presenter, loads the area tree and requests the order details. The presenter
 * then calls back the show methods to fill the contact and address, goods, settlement rows, pay
 * types and pay item rows. Submitting reads the form through the getter methods and sends it, with
 * the stored province, city and area ids, to submitOrder. Payment goes through PayManager using
 * selectedPayItem, through the Alipay client in onPayOrder, or through the WeChat helper in
 * onWechatOrder. productIds tracks the goods on screen so removeOrderedFromCart can drop them from
 * the cart.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.BodyListAdapter;
import com.garradex.bean.AreaBean;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.pay.AlipayTask;
import com.garradex.pay.PayManager;
import com.garradex.pay.RechargeListener;
import com.garradex.pay.SyncPayListener;
import com.garradex.presenter.OrderCheckoutPresenter;
import com.garradex.util.ActionSheetDialog;
import com.garradex.util.AppCleaner;
import com.garradex.util.BankPickerBuilder;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCache;
import com.garradex.util.ProductCart;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.OrderConfirmView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.OptionsPopWindow;
import com.garradex.wxapi.WxPayHelper;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单
 */
public class USubmitOrderActivity extends BaseActivity
		implements View.OnClickListener, OrderConfirmView, SyncPayListener, RechargeListener {
	Context context;
	OrderCheckoutPresenter orderController;
	private EditTextWithDel contactEdit, phoneEdit;// 联系人， 手机号码
	TextView cityText;// 城市
	private EditTextWithDel receiverEdit, remarkEdit;// 地址， 备注内容
	private TextView totalText, custPriceText;// 小计，总计
	TextView checkTimeText;// 配送时间
	private HorizontalListView bodyListView;
	private BodyListAdapter bodyAdapter;
	private LinearLayout settlementLayout;
	private RadioGroup payTypeGroup;// 支付方式
	private LinearLayout payItemLayout;// 支付方式明细
	private PayManager payManager;
	/**
	 * Index of the chosen pay item. It is set by setSelectedPayItemId and passed to both prepay
	 * and syncPay.
	 */
	private int selectedPayItem;
	public List<String> productIds = new ArrayList<String>();
	/**
	 * Province, city and district picker; its data and selection listener are set in
	 * initAddressData.
	 */
	OptionsPopWindow addressPicker;
	private ArrayList<String> provinceNames = new ArrayList<String>();
	private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<ArrayList<ArrayList<String>>>();
	/**
	 * Province tree from the presenter. initAddressData walks it, so it must be loaded before that
	 * call.
	 */
	public List<AreaBean> areaList = null;
	/**
	 * These three ids start from the order header in showOrderInfo and are what the submit button
	 * sends to submitOrder.
	 */
	public String provinceId;
	public String cityId;
	public String areaId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_usubmitorder, null);
		setContentView(view);
		context = this;
		bindViews(view);
		initBodyList(view);
		orderController = new OrderCheckoutPresenter(this);
		areaList = orderController.loadAreaList(this);// 省市区
		orderController.loadOrderDetails();
		payManager = new PayManager();// 支付管理
		addressPicker = new OptionsPopWindow(this);
		// Order matters here: areaList and addressPicker are both assigned above, and
		// initAddressData reads the first and fills the second.
		initAddressData();
		ProductCache.getInstance();
		ProductCache.setRefreshing(false);
	}

	private void bindViews(View view) {
		// The back, city, delivery time, submit and price-details views all route to onClick
		// below.
		ViewHolderUtil.findView(view, R.id.back_btn).setOnClickListener(this);
		contactEdit = (EditTextWithDel) ViewHolderUtil.findView(view, R.id.contact_edit);// 联系人
		phoneEdit = (EditTextWithDel) ViewHolderUtil.findView(view, R.id.phonenumber_edit);// 手机号码
		cityText = (TextView) ViewHolderUtil.findView(view, R.id.tv_city);// 城市
		cityText.setOnClickListener(this);
		receiverEdit = (EditTextWithDel) ViewHolderUtil.findView(view, R.id.address_edit);// 地址
		remarkEdit = (EditTextWithDel) ViewHolderUtil.findView(view, R.id.remark_edit);// 备注
		checkTimeText = (TextView) ViewHolderUtil.findView(view, R.id.check_time_text);// 配送时间
		checkTimeText.setOnClickListener(this);
		totalText = (TextView) ViewHolderUtil.findView(view, R.id.tv_total);// 小计总计
		custPriceText = (TextView) ViewHolderUtil.findView(view, R.id.custprice_text);// 合计
		ViewHolderUtil.findView(view, R.id.submit_text).setOnClickListener(this);// 提交订单
		ViewHolderUtil.findView(view, R.id.rl_details).setOnClickListener(this);// 价格细目
		payTypeGroup = (RadioGroup) ViewHolderUtil.findView(view, R.id.rg_paytype_layout);// 支付方式
		payItemLayout = (LinearLayout) ViewHolderUtil.findView(view, R.id.ll_paytype_item_layout);
		settlementLayout = (LinearLayout) ViewHolderUtil.findView(view, R.id.ll_settlements);
	}

	/**
	 * 判断触摸点是否在当前输入框之外
	 */
	private boolean isOutsideEditText(View view, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch lies outside its
		// on-window rectangle. The bounds are strict, so a touch exactly on an edge counts as
		// outside. A null or non-EditText focus gives false.
		boolean flag = false;
		if (view != null && view instanceof EditText) {
			int array[] = new int[2];
			view.getLocationInWindow(array);
			int left = array[0];
			int top = array[1];
			int bottom = view.getHeight() + top;
			int right = view.getWidth() + left;
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 触摸输入框以外区域时隐藏输入法键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked and every event is still passed on, so taps reach their
		// targets. A null focus makes isOutsideEditText return false, so getWindowToken is never
		// called on null.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isOutsideEditText(view, event)) {
				hideSoftKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 隐藏输入法键盘
	 */
	private void hideSoftKeyboard(IBinder Token) {
		// A null token is ignored, so no keyboard call is made for a view without a window.
		if (Token != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(Token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void initBodyList(View view) {
		bodyListView = (HorizontalListView) ViewHolderUtil.findView(view, R.id.hlv_bodylist);// 产品显示
		bodyAdapter = new BodyListAdapter(context);// 绑定数据
		bodyListView.setAdapter(bodyAdapter);
		bodyListView.setOnItemClickListener(new BodyItemClickListener(this));
	}

	/**
	 * 清除缓存数据，跳转到登录界面
	 */
	private void logoutAndLogin() {
		// Clears the login flag, auto-login, order timestamp, the product cart, notices and the
		// AppCleaner data. Each stored user value is overwritten with an empty string rather than
		// removed. LoginActivity is started before this screen finishes.
		Intent intent = new Intent(context, LoginActivity.class);
		PrefKeys.isLogin = false;
		PrefUtils.putBoolean(context, PrefKeys.AUTO_LOGIN, false);
		PrefUtils.putString(context, PrefKeys.ORDER_TIMESTAMP, "");
		ProductCart.getInstance().clear();
		NoticeManager.getInstance().clear();
		AppCleaner.clean();
		PrefUtils.putString(context, PrefKeys.ACCOUNT, "");
		PrefUtils.putString(context, PrefKeys.NICKNAME, "");
		PrefUtils.putString(context, PrefKeys.USER_TYPE, "");
		PrefUtils.putString(context, PrefKeys.UID, "");
		PrefUtils.putString(context, PrefKeys.ENTERPRISE_ID, "");
		PrefUtils.putString(context, PrefKeys.WX_USER_NAME, "");
		PrefUtils.putString(context, PrefKeys.WX_DETAIL_NAME, "");
		PrefUtils.putString(context, PrefKeys.USER_TOKEN, "");
		startActivity(intent);
		finish();
	}

	/**
	 * This view callback only closes the loading dialog; showMessage, showSubmitError, onError and
	 * onPayError all use it for that.
	 */
	@Override
	public void showLoading() {
		dismissLoading();
	}

	@Override
	public void showEmpty() {
		// An empty result from the presenter is handled as an expired login: the user is told,
		// then logged out.
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
		// 登陆失效，则清除数据，跳转登陆界面
		logoutAndLogin();
	}

	@Override
	public void setSelectedPayItemId(int payItemId) {
		selectedPayItem = payItemId;
		Log.i("rrcc", "payItemId--" + selectedPayItem);
	}

	/**
	 * 展示用户信息
	 */
	@Override
	public void showOrderInfo(UOrderDetails.OrderHeader orderHeader, List<String> deliveryTimes,
							  UOrderDetails.UserInfo userInfo) {
		// The city line joins the province, city and district names with single spaces, e.g. "A B
		// C". The delivery time shows the first offered slot and is left as it was if the list is
		// empty. Subtotal and total both show need_pay_price with a ¥ prefix.
		provinceId = orderHeader.getDelivery_province_id();// 省
		cityId = orderHeader.getDelivery_city_id();// 市
		areaId = orderHeader.getDelivery_area_id();// 区
		String city = orderHeader.getDelivery_province_name() + " " + orderHeader.getDelivery_city_name()
				+ " " + orderHeader.getDelivery_area_name();// 城市名称字符串
		contactEdit.setText(userInfo.getContact());// 联系人
		phoneEdit.setText(userInfo.getTel());// 手机号码
		cityText.setText(city);// 城市名称
		receiverEdit.setText(orderHeader.getDelivery_address());// 地址
		remarkEdit.setText(orderHeader.getRemark());// 备注
		if (deliveryTimes.size() > 0) {
			checkTimeText.setText(deliveryTimes.get(0));// 配送时间
		}
		totalText.setText("¥" + orderHeader.getNeed_pay_price());// 小计
		custPriceText.setText("¥" + orderHeader.getNeed_pay_price());// 合计总计
	}

	@Override
	public void showOfflinePayItem(UPayType.Items item) {
		// Replaces any shown pay item rows with one offline row listing account name, bank and
		// account number. Tapping its bank area hands this item to PayOfflineClickListener.
		payItemLayout.removeAllViews();// 移除所有布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_payoffline_item, null);
		RelativeLayout checkBank = (RelativeLayout) ViewHolderUtil.findView(view, R.id.rl_check_bank);
		TextView account = (TextView) ViewHolderUtil.findView(view, R.id.tv_account);// 开户名称
		TextView bankName = (TextView) ViewHolderUtil.findView(view, R.id.tv_bank_name);// 开户银行
		TextView bankNumber = (TextView) ViewHolderUtil.findView(view, R.id.tv_bank_number);// 开户账号
		account.setText("开户名称：" + item.account);
		bankName.setText("开户银行：" + item.bank_name);
		bankNumber.setText("开户账号：" + item.bank_number);
		checkBank.setOnClickListener( 		new PayOfflineClickListener(this, item));
		payItemLayout.addView(view);// 支付
	}

	@Override
	public void onPayOrder(String orderNumber, String responses) {
		// Closes the loading dialog, then starts the Alipay client with the order string; the
		// result goes to SubmitAlipayCallback.
		showLoading();
		AlipayTask altPay = new AlipayTask(context);
		altPay.pay(responses, new SubmitAlipayCallback(this));
	}

	@Override
	public void showGoodsList(List<UOrderDetails.orderBody> products) {
		// productIds (the lines' SKU ids) is rebuilt on every call, so it always matches the goods
		// currently shown and later drives the cart cleanup.
		productIds.clear();
		for (UOrderDetails.orderBody orderBody : products) {
			productIds.add(orderBody.getProduct_sku_id());
		}
		bodyAdapter.setData(products);
	}

	@Override
	public void showOnlinePayItems(List<UPayType.Items> items, int i) {
		// Builds one row per online item, and row n is checked only when n equals i. For 3 items,
		// i = 1 checks the middle row, while i = -1 or i = 3 checks none. Both the row and its
		// radio button get listeners carrying n and the full list.
		payItemLayout.removeAllViews();// 移除所有布局
		for (int n = 0; n < items.size(); n++) {
			View view = LayoutInflater.from(context).inflate(R.layout.view_payonline_item, null);
			ImageView icon = (ImageView) ViewHolderUtil.findView(view, R.id.iv_icon);// 图标
			TextView name_view = (TextView) ViewHolderUtil.findView(view, R.id.tv_name);// 名字
			RadioButton checkBox = (RadioButton) ViewHolderUtil.findView(view, R.id.rb_checked);
			ImageLoader.getInstance().displayImage(
					items.get(n).icon, icon, ImageOptions.createDisplayOptions());
			name_view.setText(items.get(n).name);
			checkBox.setChecked(false);// 默认未选中
			if (i == n) {
				checkBox.setChecked(true);
			}
			ViewHolderUtil.findView(view, R.id.rl_parent).setOnClickListener(
					new PayOnlineItemClickListener(this, n, items));
			checkBox.setOnClickListener(new PayOnlineCheckListener
					(this, n, items));
			payItemLayout.addView(view);// 在线支付
		}
	}

	/**
	 * 配送时间选择
	 */
	@Override
	public void showDeliveryTimePicker(final List<String> deliveryTimes, String time) {
		// The current time text is passed along with the list, and the choice goes to
		// DeliveryTimeSelectListener.
		new ActionSheetDialog(context).build().setPadding(30, 0, 30, 20)
				.setTitle("请选择配送时间").setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.setItems(deliveryTimes, time,
						new DeliveryTimeSelectListener(this, deliveryTimes)).show();
	}

	@Override
	public void showBalancePayItem(UPayType.Items item) {
		// Rebuilds the item area with the balance row. The "not allowed" notice is shown only when
		// item.is_allow is false.
		payItemLayout.removeAllViews();
		View view = LayoutInflater.from(context).inflate(R.layout.view_paybalance_item, null);
		TextView moneyView = (TextView) ViewHolderUtil.findView(view, R.id.tv_money);
		TextView is_allow = (TextView) ViewHolderUtil.findView(view, R.id.tv_is_allow);
		TextView recharge_tip = (TextView) ViewHolderUtil.findView(view, R.id.tv_recharge);
		moneyView.setText(item.money + "元");
		if (item.is_allow) {
			is_allow.setVisibility(View.GONE);
		} else {
			is_allow.setVisibility(View.VISIBLE);
		}
		recharge_tip.setOnClickListener(new BalanceRechargeClickListener(this));
		payItemLayout.addView(view);
	}

	@Override
	public void showToast(String msg) {
		// The message goes to the inherited one-argument showLoading, not to a Toast.
		showLoading(msg);
	}

	@Override
	public void showPayTypes(List<UPayType> types) {
		// Each button's id is its index in types, so the group's checked id maps back to
		// types.get(id).
		payTypeGroup.removeAllViews();
		for (int i = 0; i < types.size(); i++) {
			final UPayType t = types.get(i);
			RadioButton rb = new RadioButton(context);
			rb.setId(i);
			rb.setPadding(10, 10, 10, 10);
			rb.setButtonDrawable(R.drawable.checkbox);
			rb.setText(t.name);
			rb.setTextColor(getResources().getColor(R.color.color_00));
			rb.setTextSize(12);
			rb.setChecked(t.getIsChecked());
			// The pre-checked type is pushed to the presenter directly here; the group's change
			// listener is set only after all buttons are added.
			if (t.getIsChecked()) {
				orderController.setPayTypes(types.get(i).type,
						types.get(i).getItems());
			}
			RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			// The first button gets a 10 px left margin and every later one 50 px.
			if (i == 0) {
				param.setMargins(10, 0, 0, 0);
			} else {
				param.setMargins(50, 0, 0, 0);
			}
			rb.setLayoutParams(param);
			payTypeGroup.addView(rb);
		}
		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(
				this, types));
	}

	/**
	 * Item i is passed as the current selection for the bank account list; the pick goes to
	 * BankAccountSelectListener.
	 */
	@Override
	public void showBankAccountPicker(List<UPayType.Items> items, int i) {
		//弹出银行账号列表
		new BankPickerBuilder(context).build()
				.setTitle("银行账号").setCancelable(true).setCanceledOnTouchOutside(true)
				.setItems(items, i, new BankAccountSelectListener(this)).show();
	}

	@Override
	public void showMessage(String msg) {
		// Closes the loading dialog, then shows msg as a long toast; showSubmitError does the
		// same.
		showLoading();
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 结算明细
	 */
	@Override
	public void showSettlements(List<UOrderDetails.OrderSettlement> settlements) {
		// Rows are rebuilt on each call, one per settlement, and each value is prefixed with ¥.
		settlementLayout.removeAllViews();// 移除所有视图
		for (UOrderDetails.OrderSettlement settlement : settlements) {
			View view = LayoutInflater.from(context).inflate(R.layout.view_settlement_item, null);
			TextView nameView = (TextView) ViewHolderUtil.findView(view, R.id.tv_name);// 名字
			TextView valueView = (TextView) ViewHolderUtil.findView(view, R.id.tv_value);// 值
			nameView.setText(settlement.name);
			valueView.setText("¥" + settlement.value);
			settlementLayout.addView(view);
		}
	}

	@Override
	public void showSubmitError(String msg) {
		showLoading();
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void openGoodsList() {
		Intent couponListIntent = new Intent(context, UBodyListActivity.class);
		startActivity(couponListIntent);

	}

	/**
	 * selectedPayItem stays 0 until setSelectedPayItemId is called, so prepay uses item 0 by
	 * default.
	 */
	@Override
	public void startOnlinePay(String platform) {
		payManager.prepay(context, orderController.getOrderId(), platform,
				this, selectedPayItem);
	}

	/**
	 * onSuccess, onPayError, openOrderList and toOrderList all end here. The dialog is closed, the
	 * order list is opened and this screen finishes.
	 */
	@Override
	public void hideLoading() {
		// 填写订单界面关闭
		showLoading();
		Intent orderIntent = new Intent(context, UOrderListActivity.class);
		startActivity(orderIntent);
		finish();
	}

	/** Confirms a paid online order with the server; the answer comes to onSuccess or onError. */
	void syncPay(String platform) {
		payManager.syncPay(context, platform, this, selectedPayItem);
	}

	@Override
	public void onSuccess() {
		// hideLoading already opens the order list and finishes the screen, so the toast and the
		// second dialog close run while the screen is finishing.
		hideLoading();
		Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
		showLoading();
	}

	@Override
	public void onError(String message) {
		// Only the dialog is closed here; unlike onPayError, the screen stays open.
		showLoading();
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void openOrderList() {
		hideLoading();
	}

	@Override
	public void toOrderList() {
		hideLoading();
	}

	@Override
	public String getReceiver() {
		return contactEdit.getText().toString();
	}

	@Override
	public String getPhone() {
		return phoneEdit.getText().toString();
	}

	/**
	 * 微信支付
	 */
	@Override
	public void onWechatOrder(String ordersign) {
		// Closes the loading dialog and sends the signed order to the WeChat helper. It then posts
		// an empty message, what 0, to WxPayHandler after 3000 ms.
		showLoading();
		WxPayHelper payHelper = new WxPayHelper(context);
		payHelper.sendPayRequest(ordersign);
		WxPayHandler handler = new WxPayHandler(this);
		handler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public String getAddress() {
		return receiverEdit.getText().toString();
	}

	@Override
	public void showLongToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public String getRemark() {
		return remarkEdit.getText().toString();
	}

	@Override
	public String getDeliveryTime() {
		return checkTimeText.getText().toString();
	}

	@Override
	public void removeOrderedFromCart() {
		// Removes exactly the SKU ids collected in showGoodsList. It then empties ShoppingCart and
		// productIds and refreshes the cart count.
		ProductCart.getInstance().removeByIds(productIds);// 删除购物车结算产品
		ShoppingCart.clearCart();
		productIds.clear();
		UBean.updateShopCartAmount();
		Log.i("rrcc", "结算成功");
	}

	@Override
	public void onPayError(String notice) {
		// Closes the dialog, opens the order list and finishes the screen, then shows the notice
		// as a long toast.
		showLoading();
		hideLoading();
		Toast.makeText(context, notice, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();// 退出
				break;
			case R.id.tv_city://城市选择
				addressPicker.showAtLocation(cityText, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.check_time_text:// 配送时间
				// The time now shown is passed to the presenter, which answers through
				// showDeliveryTimePicker or other view calls.
				orderController.selectDataItem(checkTimeText.getText().toString());
				break;
			case R.id.rl_details:// 详情
				orderController.refreshView();
				break;
			case R.id.submit_text:// 提交订单
				// The order is sent only when checkFastClick returns false within its 1500 ms
				// window. It carries the ids last stored in provinceId, cityId and areaId.
				if (!ClickThrottle.checkFastClick(R.id.submit_text, 1500)) {
					orderController.submitOrder(this, provinceId, cityId, areaId);
				}
				break;
		}
	}

	/**
	 * 重写回退事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void showPayTypeUnavailable() {
		// Replaces the pay item rows with a single failure view.
		payItemLayout.removeAllViews();
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_paytype_failure_item, null);
		payItemLayout.addView(view);
	}

	/**
	 * 初始化城市数据
	 */
	public void initAddressData() {
		provinceNames.add("广东");
		provinceNames.add("湖南");
		ArrayList<String> area1 = new ArrayList<String>();
		area1.add("广州");
		area1.add("佛山");
		area1.add("东莞");
		ArrayList<String> area2 = new ArrayList<String>();
		area2.add("长沙");
		area2.add("岳阳");
		cityNames.add(area1);
		cityNames.add(area2);

		// 添加地区
		ArrayList<ArrayList<String>> areaList1 = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> areaList2 = new ArrayList<ArrayList<String>>();
		// 添加地区的乡镇
		ArrayList<String> DistrictList1 = new ArrayList<String>();
		DistrictList1.add("白云");
		DistrictList1.add("天河");
		DistrictList1.add("海珠");
		DistrictList1.add("越秀");
		areaList1.add(DistrictList1);
		ArrayList<String> DistrictList2 = new ArrayList<String>();
		DistrictList2.add("南海");
		areaList1.add(DistrictList2);
		ArrayList<String> DistrictList3 = new ArrayList<String>();
		DistrictList3.add("常平");
		DistrictList3.add("虎门");
		areaList1.add(DistrictList3);
		ArrayList<String> DistrictList4 = new ArrayList<String>();
		DistrictList4.add("长沙1");
		areaList2.add(DistrictList4);
		ArrayList<String> DistrictList5 = new ArrayList<String>();
		DistrictList5.add("岳1");
		areaList2.add(DistrictList5);

		areaNames.add(areaList1);
		areaNames.add(areaList2);
		ArrayList<String> province = new ArrayList<String>();
		ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<ArrayList<String>>> area =
				new ArrayList<ArrayList<ArrayList<String>>>();
		// Builds three parallel lists from areaList: province[i], city[i][j] and area[i][j][k].
		// For one province with two cities holding three and one districts, this gives province
		// [P], city [[C1, C2]] and area [[[D1, D2, D3], [D4]]]. A null areaList would throw here.
		for (int i = 0; i < areaList.size(); i++) {
			province.add(areaList.get(i).getAreaName());
			int citysize = areaList.get(i).getCities().size();
			ArrayList<String> cities0 = new ArrayList<String>();
			ArrayList<ArrayList<String>> dist0 = new ArrayList<ArrayList<String>>();
			for (int j = 0; j < citysize; j++) {
				int distsize = ((AreaBean.City) areaList.get(i).getCities().get(j))
						.getCities().size();
				cities0.add(((AreaBean.City) areaList.get(i).getCities().get(j))
						.getAreaName());
				ArrayList<String> districts0 = new ArrayList<String>();
				for (int k = 0; k < distsize; k++) {
					districts0.add(
							((AreaBean.cities) ((AreaBean.City) areaList.get(i).getCities().get(j))
									.getCities().get(k)).getAreaName());
				}
				dist0.add(districts0);
			}
			city.add(cities0);
			area.add(dist0);
		}
		addressPicker.setPickerData(province, city, area, true);
		addressPicker.setCurrentItemsByText(" ", " ", " ");
		// setCurrentItems(0, 0, 0) selects index 0 at each level, after the text-based call above.
		addressPicker.setCurrentItems(0, 0, 0);
		// Each pick made in the picker is handed to AddressPickerListener built on this activity.
		addressPicker.setOnOptionsSelectListener(new AddressPickerListener(this));
	}
}
