/*
 * Shows a list of customers, one row per BCustomerBean.Customer, with company name, an enabled or
 * disabled status badge and channel name. Child views are fetched through
 * ViewHolderUtil.getCachedView, and every bind puts a fresh CustomerClickListener on the row
 * layout carrying that row's customer.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.BCustomerBean;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
    Context context;
    private List<BCustomerBean.Customer> customers;

    public CustomerListAdapter(Context context, List<BCustomerBean.Customer> customers) {
        this.context = context;
        this.customers = customers;
    }

    @Override
    public int getCount() {
        // customers must be non-null; there is no empty fallback here.
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse; otherwise the recycled view is
        // filled again.
        if (convertView == null)
            convertView = View.inflate(context,R.layout.fragment_bcustomer_item, null);
        LinearLayout customerlayout = ViewHolderUtil.getCachedView(convertView, R.id.customerlayout);
        TextView customer_name = ViewHolderUtil.getCachedView(convertView, R.id.customer_name);
        TextView customer_status = ViewHolderUtil.getCachedView(convertView, R.id.customer_status);
        TextView customer_channel = ViewHolderUtil.getCachedView(convertView, R.id.customer_channel);

        BCustomerBean.Customer customer = customers.get(position);

        // A null customer leaves the row exactly as recycled, listener included.
        if(customer != null) {
            // Company and channel are written only when non-null, so a null value leaves whatever
            // text a recycled row already held.
            if(customer.getCompany()!=null)
                customer_name.setText(customer.getCompany());

            // is_del of "0" shows the enabled badge on color_0D; any other value shows the
            // disabled badge on color_EA.
            if(customer.getIs_del().equals("0")){
                customer_status.setText("开启");
                customer_status.setBackgroundResource(R.color.color_0D);
            } else {
                customer_status.setText("停用");
                customer_status.setBackgroundResource(R.color.color_EA);
            }

            if(customer.getChannelname()!= null)
                customer_channel.setText(customer.getChannelname());

            // A new listener is built on every bind so a recycled layout reacts to the customer
            // now shown, not the one it first showed.
            customerlayout.setOnClickListener(new CustomerClickListener(this,customer));
        }
        return convertView;
    }
}
