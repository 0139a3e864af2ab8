/*
 * Lists the user's orders with pull-to-refresh and load-more, backed by an OrderListPresenter that
 * is handed this activity as its OrderListView. onResume requests orders with the arguments 20 and
 * false on every return. The show methods switch between the list and the empty placeholder.
 * Search typing, refresh gestures, item action taps and dialog confirm buttons are each handled by
 * a separate listener class built with this activity. Cancel and check actions go back to the
 * presenter through submitOrderAction.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garradex.adapter.OrderListAdapter;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UOrderBean.Order;
import com.garradex.presenter.OrderListPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.view2.OrderListView;
import com.garradex.widget.EditTextWithDel;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

import static com.garradex.util.ViewHolderUtil.findView;

/**
 * 订单列表
 */
public class UOrderListActivity extends BaseActivity implements OnClickListener,
								OrderListView {
	Context context;
	OrderListPresenter presenter;
	OrderListAdapter orderAdapter;
	private LinearLayout emptyView;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	/**
	 * Starts at 1 and is reset to 1 whenever showLoadedOrders receives a result that is not a
	 * load-more.
	 */
	int pageNo = 1;
	/** The order whose action button was tapped last. */
	Order actionOrder;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.activity_uorderlist, null);
        setContentView(view);
        context = this;
        
        presenter = new OrderListPresenter(this);
        
        initViews(view);
        initRefresh(view);
    }
    
    private void initViews(View view) {
        findView(view, R.id.back_btn).setOnClickListener(this);
        
        emptyView = (LinearLayout)findView(view, R.id.ll_order_null);
        // The search field is not kept in a field, because only its watcher needs it.
        EditTextWithDel searchEdit = (EditTextWithDel) findView(view,
                R.id.search_edit);
        // Typing in the search box is handled by OrderListSearchTextWatcher.
        searchEdit.addTextChangedListener(new OrderListSearchTextWatcher(this));
    }

    private void initRefresh(View view) {
        refreshLayout = (PullToRefreshLayout) findView(view, R.id.refresh_view);
        // Both the refresh listener and the adapter's item listener hold this activity, so their
        // events come back to its view methods.
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));

        listView = (PullableListView) findView(view, R.id.order_listview);
        OrderItemActionListener orderClickListener = new OrderItemActionListener(this);
        orderAdapter = new OrderListAdapter(context, orderClickListener);
        listView.setAdapter(orderAdapter);
    }
	/**
	 * Ends both the pull-refresh and the load-more states with 0, then calls dismissLoading.
	 */
	@Override
	public void showLoading() {
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadMore(0);
		dismissLoading();
	}
	@Override
	public void hideLoading() {
		Log.w("TAG", "onSuccess()");
	}
	
	/**
	 * Clears the same login state, cart, notices and profile keys as the detail screen, then
	 * replaces this screen with LoginActivity.
	 */
	private void logout() {
        Intent intent = new Intent(context, LoginActivity.class);
        PrefKeys.isLogin = false;

        PrefUtils.putBoolean(context, PrefKeys.KEY_LOGGED_IN, false);
        PrefUtils.putString(context,PrefKeys.KEY_TOKEN,"");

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

        startActivity(intent);
        finish();
    }
	/**
	 * An empty result is treated as an expired session, so the user is logged out.
	 */
	@Override
	public void showEmpty() {
		Toast.makeText(context, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
        logout();
	}
	
	@Override
	public void openPayment(String orderId, String amount) {
		Intent intent = new Intent(context, UPaymentActivity.class);
		intent.putExtra("OrderId", orderId);
		intent.putExtra("total", amount);
		startActivity(intent);
	}
	
	@Override
	public void showOrders(List<Order> orders) {
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		orderAdapter.setData(orders);
	}
	/**
	 * A load-more result nudges the list by one position with smoothScrollByOffset(1). Any other
	 * result counts as a fresh load and resets pageNo to 1.
	 */
	@Override
	public void showLoadedOrders(boolean isLoadMore, List<Order> orders) {
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		
		orderAdapter.setData(orders);
		
		if (isLoadMore) {
			listView.smoothScrollByOffset(1);
		} else {
			pageNo = 1;
		}
	}

	@Override
	public void showToast(String message) {
		showLoading(message);
	}
	/**
	 * After the toast it dismisses loading, ends the refresh state with 1 and closes this screen.
	 */
	@Override
	public void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		dismissLoading();
		refreshLayout.finishRefresh(1);
		finish();
	}
	/**
	 * This and submitManageCheckAction both forward the order id and action type to
	 * submitOrderAction.
	 */
	@Override
	public void submitCancelAction(String orderId , String actionType) {
		presenter.submitOrderAction(context, orderId, actionType);
	}
	@Override
	public void submitManageCheckAction(String orderId, String actionType) {
		presenter.submitOrderAction(context, orderId, actionType);
	}
	/**
	 * Ends only the load-more state; the refresh state is left as it is.
	 */
	@Override
	public void showOrderError(String error) {
		Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		refreshLayout.finishLoadMore(0);
	}
	/**
	 * The placeholder replaces the whole refresh layout, so pulling is not possible until
	 * showOrders or showLoadedOrders makes the layout visible again.
	 */
	@Override
	public void showOrderEmpty() {
		emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
	}
	@Override
	public void showActionResult(String message) {
		// Shows the message in a dialog; OrderNoticeClickListener handles the confirm button.
		new AlertDialogBuilder(context).builder()
		.setMessage(message)
		.setPositiveButton("确定", new OrderNoticeClickListener(this)).show();
	}
	/**
	 * The confirm button is handled by CancelFailedClickListener.
	 */
	@Override
	public void showCancelFailed() {
		new AlertDialogBuilder(context).builder()
		.setMessage("取消订单失败！")
		.setPositiveButton("确定", new CancelFailedClickListener(this)).show();	
	}
	/**
	 * The confirm button is handled by RefundClickListener.
	 */
	@Override
	public void showRefundDialog() {
		new AlertDialogBuilder(context).builder().setTitle("提示")
		.setMessage("申请退款")
		.setPositiveButton("确定", new RefundClickListener(this)).show();
	}

	/**
	 * Starts the refund screen without any intent extras.
	 */
	@Override
	public void openRefund() {
		startActivity(new Intent(context, URefundActivity.class));
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.back_btn:
	        finish();
	        break;
	    }
	}
	
	/**
	 * Each resume reloads the list, passing 20 and false to loadOrders as they are.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		presenter.loadOrders(20, false, this);
	}

    /**
     * The Back key finishes the activity and consumes the event. Other keys get the default
     * handling.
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
