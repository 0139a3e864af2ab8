/*
 * Shows refund orders as rows of labelled fields and reports a row tap with the refund's id.
 * setRefunds supplies the data by replacing the list and redrawing; until then the list is empty.
 * Each bind attaches a RefundItemClickListener holding that row's refund, and it calls the
 * callback given to the constructor.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.URefundOrder;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class RefundListAdapter extends BaseAdapter {

    private Context context;
    private
    List<URefundOrder.Refund> refunds;
    /**
     * Package-visible so RefundItemClickListener can reach it; fixed at construction.
     */
    RefundClickCallback listener;

    public RefundListAdapter(Context context, RefundClickCallback listener) {
        this.context = context;
        this.listener = listener;
        refunds = new ArrayList<>();
    }

    /**
     * Keeps the given list reference itself; a null list would make getCount throw.
     */
    public void setRefunds(List<URefundOrder.Refund> refunds) {
        this.refunds = refunds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return refunds.size();
    }

    @Override
    public Object getItem(int i) {
        return refunds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        URefundOrder.Refund refund = refunds.get(i);

        //复用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_uorder_refundlist_item, null);
        }

        TextView code = ViewHolderUtil.getCachedView(convertView, R.id.tv_code);
        TextView status = ViewHolderUtil.getCachedView(convertView, R.id.tv_status);
        TextView amount = ViewHolderUtil.getCachedView(convertView, R.id.tv_amount);
        TextView refund_time = ViewHolderUtil.getCachedView(convertView, R.id.tv_refund_time);
        TextView total = ViewHolderUtil.getCachedView(convertView, R.id.tv_total);
        LinearLayout itemLayout = ViewHolderUtil.getCachedView(convertView, R.id.item_layout);

        // Fields are read directly from the refund, and each gets a Chinese label prefix; status
        // is shown as delivered, with no label.
        code.setText("退单号：" + refund.ordercode);
        status.setText(refund.status);
        amount.setText("商品数量：" + refund.refund_sku_amout);
        refund_time.setText("退单时间：" + refund.insert_time);
        // The total shows as the label, a yen sign, then the price, e.g. a price of 12.50 reads as
        // the label followed by "¥12.50".
        total.setText("退单金额：" + "¥" + refund.refund_sku_price);

        // Replaces any listener left from a recycled row, so a tap reports the refund now bound.
        itemLayout.setOnClickListener(new RefundItemClickListener(this, refund));

        return convertView;
    }
}
