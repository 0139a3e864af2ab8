/*
 * Shows an invoice's detail lines as label and value pairs. The list starts empty, and setData
 * swaps in a new one by reference and redraws. getView fills either a reused or a newly inflated
 * row through ViewHolderUtil.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UInvoiceDetails;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The label/value lines of one invoice.
 */
public class InvoiceDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<UInvoiceDetails.Item> items;

    public InvoiceDetailsAdapter(Context context) {
        this.context = context;
        // The empty list lets the adapter report zero rows before setData runs.
        items = new ArrayList<>();
    }

    public void setData(List<UInvoiceDetails.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        //复用convertView
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered; a recycled row keeps its
            // layout and just gets new text.
            convertView = View.inflate(context, R.layout.activity_uinvoice_details_item, null);
        }

        TextView label = ViewHolderUtil.getCachedView(convertView, R.id.tv_label);
        TextView value = ViewHolderUtil.getCachedView(convertView, R.id.tv_value);
        // Both texts are set on every bind, so a reused row shows none of its old item.
        label.setText(items.get(i).label);
        value.setText(items.get(i).value);

        return convertView;
    }
}
