/*
 * Shows one order, identified by the "OrderId" intent extra, and lets the user act on it. onCreate
 * builds an OrderDetailPresenter that is handed this activity as its OrderInfoView, then wires the
 * views and two horizontal lists; onResume asks the presenter to load the order each time the
 * screen comes back. The view methods (showOrderDetail, showWorkFlow, showActionList,
 * showSettlement and their hide counterparts) fill or hide parts of the layout. The logistics
 * number and tracking URL are held in fields so the later copy and search taps can use them. The
 * refund and item-list screens receive the order through the static UBean.mOrderDetailsData rather
 * than intent extras.
 */
package com.garradex.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.BodyListAdapter;
import com.garradex.adapter.WorkFlowAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails.ActionList;
import com.garradex.bean.UOrderDetails.OrderHeader;
import com.garradex.bean.UOrderDetails.OrderSettlement;
import com.garradex.bean.UOrderDetails.WorkFlowList;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.presenter.OrderDetailPresenter;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.view2.OrderInfoView;
import com.garradex.widget.HorizontalListView;
import com.lamzuan.u.R;

import java.util.List;

import static com.garradex.util.ViewHolderUtil.findView;

/**
 * 订单详情
 */
@SuppressLint("InflateParams")
public class UOrderDetailsActivity extends BaseActivity implements
        OnClickListener, OrderInfoView {
    /**
     * Set to this activity in onCreate and reused for toasts, intents, adapters and presenter
     * calls.
     */
    private Context context;
    OrderDetailPresenter presenter;

    /**
     * typeListView shows the workflow steps and bodyListView the order items.
     */
    private HorizontalListView typeListView, bodyListView;
    private WorkFlowAdapter typeAdapter;
    private BodyListAdapter bodyAdapter;

    /**
     * llBottom wraps the action-button row layoutBottom, and llSettlements receives one inflated
     * row per settlement.
     */
    private LinearLayout llBottom, layoutBottom, llSettlements;
    private TextView tvCode, tvChannel, tvCustomer, tvContact, tvTel, tvAddress,
            tvInsertTime, tvMarkTime, tvLogisticsName, tvLogisticsNumber,
            tvLogisticsRemark, tvRemark, tvPayType, tvNeedPayPrice,
            tvPayment, tvAccount, tvBankName, tvBankNumber, tvCopy,tvSearch;
    private LinearLayout llOnline, llOffline;
    private ImageView ivIcon;

    /**
     * Both start empty. showOrderDetail sets logisticsNumber and setLogisticsUrl sets
     * logisticsUrl, and onClick reads both for the copy and search taps.
     */
    String logisticsNumber = "",logisticsUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated once and passed to each init method, so every findView lookup
        // searches this tree.
        View view = View.inflate(this, R.layout.activity_uorderdetails, null);
        setContentView(view);
        context = this;

        // The presenter must exist before any click or onResume, because both call into it.
        presenter = new OrderDetailPresenter(this);
        initViews(view);
        // The adapters are created here, before onResume triggers a load, so showWorkFlow and
        // showOrderItems always have an adapter to fill.
        initTypeList(view);
        initBodyList(view);
    }

    private void initViews(View view) {
        findView(view, R.id.back_btn).setOnClickListener(this);

        llBottom = (LinearLayout) findView(view, R.id.ll_bottom);
        layoutBottom = (LinearLayout) findView(view, R.id.layout_bottom);

        tvCode = (TextView) findView(view, R.id.tv_code);
        tvChannel = (TextView) findView(view, R.id.tv_channel);
        tvCustomer = (TextView) findView(view, R.id.tv_customer);
        tvContact = (TextView) findView(view, R.id.tv_contact);
        tvTel = (TextView) findView(view, R.id.tv_tel);
        tvAddress = (TextView) findView(view, R.id.tv_address);
        tvInsertTime = (TextView) findView(view, R.id.tv_insert_time);
        tvMarkTime = (TextView) findView(view, R.id.tv_mark_time);

        tvLogisticsName = (TextView) findView(view, R.id.tv_logistics_name);
        tvLogisticsNumber = (TextView) findView(view, R.id.tv_logistics_number);
        tvCopy = (TextView) findView(view, R.id.tv_copy);
        // Both copy and search route to onClick. Their visibility is decided per order in
        // showOrderDetail.
        tvSearch = (TextView) findView(view, R.id.tv_search); tvCopy.setOnClickListener(this);tvSearch.setOnClickListener(this);
        tvLogisticsRemark = (TextView) findView(view, R.id.tv_logistics_remark);
        tvRemark = (TextView) findView(view, R.id.tv_remark);

        tvPayType = (TextView) findView(view, R.id.tv_pay_type);
        llOnline = (LinearLayout) findView(view, R.id.ll_online);
        llOffline = (LinearLayout) findView(view, R.id.ll_offline);
        tvPayment = (TextView) findView(view, R.id.tv_payment);
        ivIcon = (ImageView) findView(view, R.id.iv_icon);
        tvAccount = (TextView) findView(view, R.id.tv_account);
        tvBankName = (TextView) findView(view, R.id.tv_bank_name);
        tvBankNumber = (TextView) findView(view, R.id.tv_bank_number);
        
        tvNeedPayPrice = (TextView) findView(view, R.id.tv_need_pay_price);

        llSettlements = (LinearLayout) findView(view, R.id.ll_settlements);
        // Tapping the item row opens the full item list (see onClick).
        findView(view, R.id.rl_bodyList).setOnClickListener(this);
    }

    private void initTypeList(View view) {
        typeListView = (HorizontalListView) findView(view, R.id.hlv_type);
        typeAdapter = new WorkFlowAdapter(context);
        typeListView.setAdapter(typeAdapter);
    }

    private void initBodyList(View view) {
        bodyListView = (HorizontalListView) findView(view, R.id.hlv_bodylist);
        bodyAdapter = new BodyListAdapter(context);
        bodyListView.setAdapter(bodyAdapter);
    }

    /**
     * Signs the user out locally. It clears the login flag, the token, the cart, the notices and
     * the stored profile keys, then opens LoginActivity and finishes this screen so that Back
     * cannot return to it.
     */
    private void logout() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Updates the in-memory static flag as well as the stored preference below.
        PrefKeys.isLogin = false;

        PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
        PrefUtils.putString(context, PrefKeys.KEY_TOKEN,"");

        // 清空购物车
        ProductCart.getInstance().clear();
        // 清空通知列表
        NoticeManager.getInstance().clear();
        AppCleaner.clean();

        PrefUtils.putString(context, PrefKeys.KEY_USER_ID, "");
        PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
        PrefUtils.putString(context, PrefKeys.KEY_USER_PHONE, "");
        PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
        PrefUtils.putString(context, PrefKeys.KEY_COMPANY_ID, "");
        PrefUtils.putString(context, PrefKeys.KEY_COMPANY_NAME, "");
        PrefUtils.putString(context, PrefKeys.KEY_SHOP_ID, "");
        PrefUtils.putString(context, PrefKeys.KEY_SHOP_NAME, "");

        // The intent is built first but started only after all state has been cleared.
        startActivity(intent);
        finish();
    }

    /**
     * Only calls dismissLoading, and hideLoading does nothing.
     */
    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Here an empty result means the session is no longer valid, so the user sees a message and is
     * logged out.
     */
    @Override
    public void showEmpty() {
        Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
        logout();
    }

    /**
     * Header fields are joined to fixed Chinese label prefixes, and the leading spaces line the
     * labels up. mData is not used here; the item list is filled through showOrderItems.
     */
    @Override
    public void showOrderDetail(OrderHeader header, List<orderBody> mData) {
        tvCode.setText("订单号：" + header.getOrdercode());
        tvChannel.setText("渠道：" + header.getChannel_name());
        tvCustomer.setText("客户：" + header.getCustomer_company());
        tvContact.setText("        联系人：" + header.getContact());
        tvTel.setText("    联系电话：" + header.getTel());
        tvAddress.setText("    联系地址：" + header.getDelivery_address());
        tvInsertTime.setText("    下单时间：" + header.getInsert_time());
        tvMarkTime.setText("    预约时间：" + header.getDelivery_time());

        // Each optional logistics field is shown only when it is non-empty and is hidden
        // otherwise, so no bare label is left on screen.
        if (!header.getLogistics_name().equals("")) {
            tvLogisticsName.setText("第三方物流：" + header.getLogistics_name());
            tvLogisticsName.setVisibility(View.VISIBLE);
        } else {
            tvLogisticsName.setVisibility(View.GONE);
        }

        if (!header.getLogistics_number().equals("")) {
            tvLogisticsNumber.setText("    物流单号：" + header.getLogistics_number());
            tvLogisticsNumber.setVisibility(View.VISIBLE);
        } else {
            tvLogisticsNumber.setVisibility(View.GONE);
        }
        // The copy and search links follow the logistics number. Resetting logisticsNumber in the
        // empty branch stops a number from an earlier load from being copied.
        if (!header.getLogistics_number().equals("")) {
        	tvCopy.setVisibility(View.VISIBLE);
        	tvSearch.setVisibility(View.VISIBLE);
        	logisticsNumber = header.getLogistics_number();
        } else {
        	logisticsNumber = "";
        	tvCopy.setVisibility(View.GONE);
        	tvSearch.setVisibility(View.GONE);
        }

        if (!header.getLogistics_remark().equals("")) {
            tvLogisticsRemark.setText("    物流备注：" + header.getLogistics_remark());
            tvLogisticsRemark.setVisibility(View.VISIBLE);
        } else {
            tvLogisticsRemark.setVisibility(View.GONE);
        }

        // An empty remark is shown as "无" instead of a blank line.
        if (!header.getRemark().equals("")) {
            tvRemark.setText(header.getRemark());
        } else {
            tvRemark.setText("无");
        }

        tvPayType.setText(header.getPay_class_type() + "：");
        tvNeedPayPrice.setText("¥" + header.getNeed_pay_price());

        // When is_pay_type is 1, the online block is shown with an icon picked by the type name:
        // "支付宝" gives zfb_icon, "微信" gives wx_icon and any other name gives loading_image. Any
        // other is_pay_type value hides that block and shows the bank account details instead.
        if (header.getIs_pay_type() == 1){
        	llOnline.setVisibility(View.VISIBLE);
        	tvPayment.setText(header.getType());
        	if ("支付宝".equals(header.getType())){
        		ivIcon.setImageResource(R.drawable.zfb_icon);
        	}else if ("微信".equals(header.getType())){
        		ivIcon.setImageResource(R.drawable.wx_icon);
        	}else{
        		ivIcon.setImageResource(R.drawable.loading_image);
        	}
        	llOffline.setVisibility(View.GONE);
        }else{
        	llOnline.setVisibility(View.GONE);
        	llOffline.setVisibility(View.VISIBLE);
        	
        	tvAccount.setText("开户名称："+header.getAccount());
            tvBankName.setText("开户银行："+header.getBank_name());
            tvBankNumber.setText("开户账号："+header.getBank_number());
        }
    }

    @Override
    public void openPayment(String orderId, String amount) {
        Intent intent = new Intent(context, UPaymentActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("total", amount);
        startActivity(intent);
    }

    @Override
    public void showOrderItems(List<orderBody> orderItems) {
        bodyAdapter.setData(orderItems);
    }

    @Override
    public void showToast(String message) {
        showLoading(message);
    }

    /**
     * Passes the index of the last step whose status is 1. For statuses [1, 1, 0] the loop ends
     * with id = 1. If no step has status 1, id stays -1.
     */
    @Override
    public void showWorkFlow(List<WorkFlowList> lStatus) {
        typeListView.setVisibility(View.VISIBLE);

        int id = -1;
        for (int i = 0; i < lStatus.size(); ++i) {
            if (lStatus.get(i).status == 1) {
                id = i;
            }
        }
        typeAdapter.setWorkFlows(lStatus, id);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the buttons from scratch on every call, and removeAllViews keeps reloads from
     * stacking duplicates. "promptlypay" gets the highlighted pay style and every other action
     * gets grey text on the normal background. Each click goes to an ActionButtonClickListener
     * that holds this activity and that action.
     */
    @Override
    public void showActionList(List<ActionList> actionList) {
        llBottom.setVisibility(View.VISIBLE);
        layoutBottom.setPadding(30, 30, 30, 30);
        layoutBottom.removeAllViews();

        for (final ActionList action : actionList) {
            final View item = LayoutInflater.from(context).inflate(
                    R.layout.view_order_action_button, null);
            final Button button = (Button) findView(item, R.id.btn_action);
            button.setText(action.title);
            if ("promptlypay".equals(action.action)) {
                button.setBackgroundResource(R.drawable.order_pay_btn);
            } else {
                button.setTextColor(Color.parseColor("#565656"));
                button.setBackgroundResource(R.drawable.order_pay_btn_normal);
            }

            button.setOnClickListener(new ActionButtonClickListener(this,
                    action));
            layoutBottom.addView(item);
        }
    }

    /**
     * After the tip is shown, the order detail is requested again so the screen is reloaded after
     * the action.
     */
    @Override
    public void showOrderTip(String message) {
        showTip(message);
        presenter.loadOrderDetail(this);
    }

    /**
     * Clears the old rows first so repeated loads do not duplicate them. Each value gets a ¥
     * prefix.
     */
    @Override
    public void showSettlement(List<OrderSettlement> settlements) {
        llSettlements.removeAllViews();
        for (OrderSettlement settlement : settlements) {
            View item = LayoutInflater.from(context).inflate(
                    R.layout.view_settlement_item, null);
            TextView name = (TextView) findView(item, R.id.tv_name);
            TextView value = (TextView) findView(item, R.id.tv_value);
            name.setText(settlement.name);
            value.setText("¥" + settlement.value);
            llSettlements.addView(item);
        }
    }

    /**
     * Returns null if the activity was started without an "OrderId" extra.
     */
    @Override
    public String getOrderId() {
        return getIntent().getStringExtra("OrderId");
    }

    @Override
    public void setLogisticsUrl(String url) {
    	logisticsUrl = url;
    }

    @Override
    public void hideWorkFlow() {
        typeListView.setVisibility(View.GONE);
    }

    @Override
    public void hideActionList() {
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void payNow() {
        presenter.promptPay();
    }

    @Override
    public void cancelOrder() {
        presenter.performOrderAction(context, "cancel");
    }

    /**
     * The order is placed in the static UBean.mOrderDetailsData just before the refund screen
     * starts; no intent extra carries it.
     */
    @Override
    public void requestRefund() {
        UBean.mOrderDetailsData = presenter.getOrder();
    	startActivity(new Intent(context, URefundActivity.class));
    }

    @Override
    public void confirmReceipt() {
        presenter.performOrderAction(context, "receipt");
    }

    /**
     * Copy puts logisticsNumber on the clipboard. Search opens WebViewActivity with logisticsUrl,
     * which is still empty if setLogisticsUrl has not run. The item row shares the order through
     * UBean.mOrderDetailsData, as requestRefund does.
     */
    @Override
    public void onClick(View v) {
    	ClipboardManager myClipboard;
        ClipData myClip;
        Intent intent;
      switch (v.getId()) {
      case R.id.back_btn:
          finish();
          break;
      case R.id.tv_copy:
    	  myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
          myClip = ClipData.newPlainText("Label", logisticsNumber);
          myClipboard.setPrimaryClip(myClip);
          Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
    	  break;
      case R.id.tv_search:
    	  intent = new Intent(context,WebViewActivity.class);
    	  intent.putExtra("Url", logisticsUrl);
    	  intent.putExtra("title", "物流信息");
    	  startActivity(intent);
    	  break;
      case R.id.rl_bodyList:
    	  UBean.mOrderDetailsData = presenter.getOrder();
          startActivity(new Intent(context, UBodyListActivity.class));
          break;
        }
    }

    /**
     * Loading on every resume requests fresh data after the user returns from the payment, refund
     * or item screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadOrderDetail(this);
    }

    /**
     * The Back key finishes the activity and returns true to consume the event. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
