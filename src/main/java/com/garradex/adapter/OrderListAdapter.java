/*
 * Binds orders to activity_uorderlist_item rows showing code, status, order time, item count and
 * price, plus one inflated button for each entry in the order's actionList. Every button and the
 * row itself get an OrderItemClickListener. The row's listener has a null action, so it calls
 * onOrderClick, while each button's listener calls onOrderAction with its own action. setData
 * swaps in a new list and redraws.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's orders: code, state, time, goods count, total and the order's action buttons.
 */
public class OrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible so OrderItemClickListener can call it.
	 */
	final OrderActionListener listener;
	private List<UOrderBean.Order> orders = new ArrayList<UOrderBean.Order>();

	public OrderListAdapter(Context context, OrderActionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setData(List<UOrderBean.Order> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_uorderlist_item, null);
		}
		UOrderBean.Order order = orders.get(position);
		TextView code = ViewHolderUtil.getCachedView(convertView, R.id.tv_code);
		TextView status = ViewHolderUtil.getCachedView(convertView, R.id.tv_status);
		TextView time = ViewHolderUtil.getCachedView(convertView, R.id.tv_time);
		TextView amount = ViewHolderUtil.getCachedView(convertView, R.id.tv_amount);
		TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
		LinearLayout actions = ViewHolderUtil.getCachedView(convertView, R.id.ll_actions);

		code.setText("订单号：" + order.getOrdercode());
		status.setText(order.status_string);
		time.setText("下单时间：" + order.insert_time);
		amount.setText("共" + order.amount + "件商品");
		price.setText("¥" + order.getPrice());

		// Clears the buttons left from the order this recycled row showed before; without it,
		// buttons would pile up on each bind.
		actions.removeAllViews();
		// A null actionList leaves the row with no buttons.
		if (order.actionList != null) {
			for (UOrderDetails.ActionList action : order.actionList) {
				// Inflating with the container as parent but attachToRoot false gives the button
				// the container's layout params; addView attaches it afterwards.
				View item = LayoutInflater.from(context).inflate(R.layout.view_order_action_button, actions, false);
				Button button = ViewHolderUtil.findView(item, R.id.btn_action);
				button.setText(action.title);
				button.setOnClickListener(new OrderItemClickListener(this, order, action));
				actions.addView(item);
			}
		}
		convertView.setOnClickListener(new OrderItemClickListener(this, order, null));
		return convertView;
	}
}
