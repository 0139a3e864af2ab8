/*
 * Binds product entries to channel rows, where one inflated view holds two alternative layouts.
 * Whether percent is null picks the mode, and only the four-argument constructor sets it. The
 * count mode shows a coloured dot, the shop name, "money元 / sum份" and the proportion. The main
 * mode shows the name, money and sum in separate views. Each bind looks up both sets of child
 * views and hides the layout the mode does not use, so a recycled row shows only the current mode.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.BEnterpriseBean;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class ProductChannelAdapter extends BaseAdapter {
    private Context context;
    private List<BEnterpriseBean.Product> products;
    /**
     * Only tested for null; its numeric value is not read in this class.
     */
    private Float percent;
    /**
     * Read as colors[position], one colour per row position, and only in count mode.
     */
    private int[] colors;

    /**
     * Leaves percent and colors null, so every row uses the main layout.
     */
    public ProductChannelAdapter(Context context, List<BEnterpriseBean.Product> products) {
        super();
        this.context = context;
        this.products = products;

    }

    /**
     * A non-null percent switches every row to the count layout.
     */
    public ProductChannelAdapter(Context context, List<BEnterpriseBean.Product> products, Float percent, int[] colors) {
        super();
        this.context = context;
        this.products = products;
        this.percent = percent;
        this.colors = colors;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {

        return products.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_bmain_channel_item, null);
        }
        TextView name_text = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.name_text);
        TextView total_text = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.total_text);
        TextView amount_text = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.amount_text);
        RelativeLayout layout_main = (RelativeLayout) ViewHolderUtil.getCachedView(convertView, R.id.layout_main);
        LinearLayout layout_count = (LinearLayout) ViewHolderUtil.getCachedView(convertView, R.id.layout_count);
        TextView name_text_count = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.name_text_count);
        TextView total_text_count = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.total_text_count);
        TextView proportion_count = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.proportion_count);
        View dot = ViewHolderUtil.getCachedView(convertView, R.id.dot2);
        // Both layouts get their visibility set on every bind, because a recycled view may have
        // been shown in the other mode.
        if (percent != null) {
            layout_main.setVisibility(View.GONE);
            layout_count.setVisibility(View.VISIBLE);
            if (colors != null) {
                // Row 0 takes colors[0], row 1 takes colors[1], and so on; with a null array the
                // dot keeps whatever background it had.
                dot.setBackgroundColor(colors[position]);
            }
            if (products.get(position).getShop_name() != null) {
                name_text_count.setText(products.get(position).getShop_name());
            }
            if (products.get(position).getTotal_money() != null && products.get(position).getProductsum() != null) {
                // Written only when both values are present: total money "300" with product sum
                // "5" shows as "300元  / 5份".
                total_text_count.setText(products.get(position).getTotal_money() + "元  / " + products.get(position).getProductsum() + "份");
            }
            if (products.get(position).getProportion() != null) {
                proportion_count.setText(products.get(position).getProportion());
            }
        } else {
            // Main mode: the name, the money with "元 " appended and the sum with "份" appended go
            // into three separate views, so "300" and "5" show as "300元 " and "5份".
            layout_main.setVisibility(View.VISIBLE);
            layout_count.setVisibility(View.GONE);
            try {
                name_text.setText(products.get(position).getShop_name());
                total_text.setText(products.get(position).getTotal_money() + "元 ");
                amount_text.setText(products.get(position).getProductsum() + "份");
            } catch (Exception e) {
            }
        }
        return convertView;
    }
}
