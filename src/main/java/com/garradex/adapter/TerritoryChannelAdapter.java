/*
 * Binds territory entries to channel rows and uses the same two-layout row view as the product
 * channel list. A non-null percent, which only the four-argument constructor sets, hides the main
 * layout and shows the count layout. The count layout shows a dot coloured from colors[position],
 * the region name, "money元 / orders笔" and the proportion. Otherwise the main layout shows name,
 * money and order count in separate views. Child views come from ViewHolderUtil.getCachedView on
 * every bind, and each bind sets the visibility of both layouts.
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

public class TerritoryChannelAdapter extends BaseAdapter {
    private Context context;
    private List<BEnterpriseBean.Territory> territories;
    /**
     * Only tested for null; its value is not used.
     */
    private Float percent;
    /**
     * Looked up as colors[position], one colour per row.
     */
    private int[] colors;

    /**
     * Leaves percent and colors null, so rows always use the main layout.
     */
    public TerritoryChannelAdapter(Context context, List<BEnterpriseBean.Territory> territories) {
        super();
        this.context = context;
        this.territories = territories;
    }

    /**
     * A non-null percent makes every row use the count layout.
     */
    public TerritoryChannelAdapter(Context context, List<BEnterpriseBean.Territory> territories, Float percent, int[] colors) {
        super();
        this.context = context;
        this.territories = territories;
        this.percent = percent;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // The list is kept as passed, and its size is the row count.
        return territories.size();
    }

    @Override
    public Object getItem(int position) {

        return territories.get(position);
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
        BEnterpriseBean.Territory territory = territories.get(position);
        // The count layout is shown and the main one hidden, so a row recycled from the other mode
        // switches over.
        if (percent != null) {
            layout_main.setVisibility(View.GONE);
            layout_count.setVisibility(View.VISIBLE);
            if (colors != null) {
                // With a null colors array the dot keeps its existing background.
                dot.setBackgroundColor(colors[position]);
            }
            // Fields are written when non-null and cleared otherwise, so a recycled view keeps no
            // earlier text.
            if (territories.get(position).getRegionName() != null) {
                name_text_count.setText(territories.get(position).getRegionName());
            } else {
                name_text_count.setText("");
            }
            if (territories.get(position).getTotal_money() != null && territories.get(position).getOrdersum() != null) {
                // Money "1200" with order sum "8" gives "1200元  / 8笔".
                total_text_count.setText(territories.get(position).getTotal_money() + "元  / " + territories.get(position).getOrdersum() + "笔");
            } else {
                total_text_count.setText("");
            }
            if (territories.get(position).getProportion() != null) {
                proportion_count.setText(territories.get(position).getProportion());
            } else {
                proportion_count.setText("");
            }
        } else {
            // Main mode shows the three values in separate views.
            layout_main.setVisibility(View.VISIBLE);
            layout_count.setVisibility(View.GONE);
            try {
                name_text.setText(territories.get(position).getRegionName());
                // Money "1200" and order sum "8" show as "1200元 " and "8笔".
                total_text.setText(territories.get(position).getTotal_money() + "元 ");
                amount_text.setText(territories.get(position).getOrdersum() + "笔");
            } catch (Exception e) {
            }
        }
        return convertView;

    }
}
