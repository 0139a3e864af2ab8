/*
 * Binds a list of invoices to rows of activity_uinvoicelist_item. Each row shows the invoice's
 * code, status, title, type, application time and total, with Chinese labels. A tap on the row's
 * item layout goes through InvoiceRowClickListener, which calls the listener's openInvoiceDetails
 * with that invoice's id. setData replaces the list and asks the list view to redraw, and every
 * other method reads whatever list was set last.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UInvoice;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists invoices; tapping a row reports that invoice's id to the listener given at construction.
 */
public class InvoiceListAdapter extends BaseAdapter {

    private Context context;
    private List<UInvoice.Invoice> invoices;
    InvoiceItemClickListener listener;

    public InvoiceListAdapter(Context context, InvoiceItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Starts empty, so getCount returns 0 until setData is called.
        invoices = new ArrayList<>();
    }

    public void setData(List<UInvoice.Invoice> invoices) {
        // Keeps the given list, not a copy; a null list makes getCount throw.
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    @Override
    public Object getItem(int i) {
        return invoices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        UInvoice.Invoice invoice = invoices.get(i);

        //复用convertView
        if (convertView == null) {
            // A new row is inflated only when there is no recycled one. A recycled row keeps its
            // old texts until all six setText calls below overwrite them.
            convertView = View.inflate(context, R.layout.activity_uinvoicelist_item, null);
        }

        TextView code = ViewHolderUtil.getCachedView(convertView, R.id.tv_code);
        TextView status = ViewHolderUtil.getCachedView(convertView, R.id.tv_status);
        TextView title = ViewHolderUtil.getCachedView(convertView, R.id.tv_title);
        TextView type = ViewHolderUtil.getCachedView(convertView, R.id.tv_type);
        TextView time = ViewHolderUtil.getCachedView(convertView, R.id.tv_time);
        TextView total = ViewHolderUtil.getCachedView(convertView, R.id.tv_total);
        LinearLayout itemLayout = ViewHolderUtil.getCachedView(convertView, R.id.item_layout);

        code.setText("发票编号：" + invoice.invoice_code);
        status.setText(invoice.status_string);
        title.setText("发票抬头：" + invoice.title);
        type.setText("发票类型：" + invoice.type_string);
        time.setText("申请时间：" + invoice.insert_time);
        total.setText("开票金额：" + "¥" + invoice.total);

        // A new listener is attached on every bind, so a recycled row reports the invoice it shows
        // now, not the one it first showed.
        itemLayout.setOnClickListener(new InvoiceRowClickListener(this, invoice));

        return convertView;
    }
}
