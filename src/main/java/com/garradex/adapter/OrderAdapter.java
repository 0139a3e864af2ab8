/*
 * Binds order entries to rows of the order list and wires each row's detail area to open that
 * order's detail screen. getView reuses the recycled row when one is given and fetches its child
 * views through ViewHolderUtil.getCachedView. It then copies each non-null field of the order into
 * its text view. On every bind the detail area gets a new OrderClickListener that carries this
 * adapter, for its context, and the row's order.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.BOrderBean.order;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * Package-private because OrderClickListener starts the detail activity from this context.
     */
    Context context;
    private List<order> orders;


    public OrderAdapter(Context context, List<order> orders) {
        super();
        this.context = context;
        this.orders = orders;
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
            convertView = View.inflate(context, R.layout.fragment_border_item, null);
        }
        TextView order_type = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_type);
        TextView order_id = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_id);
        TextView order_status = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_status);
        TextView order_userName = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_userName);
        TextView order_money = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_money);
        TextView order_paystatus = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_paystatus);
        TextView order_distributionstatus = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_distributionstatus);
        TextView order_time = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.order_time);
        LinearLayout imv_order_detail = (LinearLayout) ViewHolderUtil.getCachedView(convertView, R.id.imv_order_detail);
        // The entry may be null, so every field check below tests the order first.
        order order = orders.get(position);

        // Type "1" and type "2" each pick one of two badge backgrounds; a null type or any other
        // value sets no background.
        if (order != null && order.getType() != null && order.getType().equals("1")) {
            order_type.setBackgroundResource(R.drawable.ding);
        } else if (order != null && order.getType() != null && order.getType().equals("2")) {
            order_type.setBackgroundResource(R.drawable.tui);
        }
        if (order != null && order.getOrdercode() != null) {
            order_id.setText(order.getOrdercode());
        }
        if (order != null && order.getStatus_string() != null) {
            order_status.setText(order.getStatus_string());
        }
        if (order != null && order.getCompany() != null) {
            order_userName.setText(order.getCompany());
        }
        if (order != null && order.getPrice() != null) {
            // The price is shown with the yuan unit appended: a price of "12.5" is shown as
            // "12.5元".
            order_money.setText(order.getPrice() + "元");
        }
        if (order != null && order.getPay_status_string() != null) {

            order_paystatus.setText(order.getPay_status_string());
        }
        if (order != null && order.getDelivery_status_string() != null) {
            order_distributionstatus.setText(order.getDelivery_status_string());
        }
        if (order != null && order.getInsert_time() != null) {

            order_time.setText(order.getInsert_time());
        }
        // Each bind sets a new listener in place of the old one, so a recycled row opens the order
        // it shows now.
        imv_order_detail.setOnClickListener(new OrderClickListener(this, order));
        return convertView;
    }


}
