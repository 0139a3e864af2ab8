/*
 * Lists processing methods (CuttingListBean cutting items) by name, one TextView per row. Rows are
 * inflated from cutting_item once and then reused, with a CuttingItemHolder in the view tag
 * holding the name view. Each bind rewrites the name, and an empty or null name clears the text,
 * so no label carries over from a previous item.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.CuttingListBean;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * FileName: CuttingItemAdapter.java
 * Description 加工方式适配器
 */
public class CuttingItemAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list; getCount and getItem read that same list, so the
     * caller's changes show after notifyDataSetChanged.
     */
    private List<CuttingListBean.Cutting.CuttinItem> items = new ArrayList<CuttingListBean.Cutting.CuttinItem>();
    private Context context ;

    public CuttingItemAdapter(Context context, List<CuttingListBean.Cutting.CuttinItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CuttingItemHolder holder;
        if (convertView == null) {
            holder = new CuttingItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.cutting_item, null);
            convertView.setTag(holder);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_cutting);

        } else {
            holder = (CuttingItemHolder) convertView.getTag();
        }

        // The item is read by position on every bind, because the holder may have served another
        // item before.
        final CuttingListBean.Cutting.CuttinItem item = items.get(position);
        if (null == item) {
            convertView = null;
        } else {
            // A non-empty name is written into the row; otherwise the row's text is cleared.
            if (!"".equals(item.name) && item.name != null) {
                holder.nameText.setText(item.name);
            } else {
                holder.nameText.setText("");
            }

        }

        return convertView;
    }
}
