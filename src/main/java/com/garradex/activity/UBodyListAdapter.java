/*
 * List adapter that renders the order body lines of UBodyListActivity. setItems replaces the list
 * and refreshes the view, and getView fills one row per line with its image, name, SKU attributes,
 * amount, price and gift count.
 */
package com.garradex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

class UBodyListAdapter extends BaseAdapter {
    
    /**
     * Starts empty, so getCount returns 0 before setItems is called; setItems stores the caller's
     * list as is and needs a non-null list, since getCount calls size on it.
     */
    private List<UOrderDetails.orderBody> items = new ArrayList<UOrderDetails.orderBody>();
    final UBodyListActivity activity;

    public UBodyListAdapter(UBodyListActivity ubodyListActivity) {
        activity = ubodyListActivity;

    }

    public void setItems(List<UOrderDetails.orderBody> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay tied to an item across setItems calls.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; the shown fields are set below
        // for each row, so a reused row gets this item's values.
        if (convertView == null) {
            convertView = View.inflate(activity.baseContext, R.layout.activity_ubodylist_item, null);
        }

        UOrderDetails.orderBody item = items.get(position);

        ImageView productLogo = (ImageView) ViewHolderUtil.getCachedView(
                convertView, R.id.iv_product);
        TextView productNameView = (TextView) ViewHolderUtil.getCachedView(
                convertView, R.id.tv_name);
        LinearLayout saleLayout = (LinearLayout) ViewHolderUtil.getCachedView(
                convertView, R.id.sales_layout);
        TextView skuTextView = (TextView) ViewHolderUtil.getCachedView(
                convertView, R.id.tv_sku_attr);
        TextView productAmountView = (TextView) ViewHolderUtil.getCachedView(
                convertView, R.id.tv_amount);
        TextView productPriceView = (TextView) ViewHolderUtil.getCachedView(
                convertView, R.id.tv_price);
        TextView productGiftView = (TextView) ViewHolderUtil.getCachedView(
                convertView, R.id.tv_gift_amount);

        ImageLoader.getInstance().displayImage(item.getImg(),
                productLogo,
                ImageOptions.createDisplayOptions());
        productNameView.setText(item.getProduct_name());
        skuTextView.setText(item.getProduct_sku_attr());
        // Amount and price get x and ¥ prefixes, e.g. amount 3 shows x3.
        productAmountView.setText("x" + item.getAmount());
        productPriceView.setText("¥" + item.getPrice());
        // The gift label is hidden for zero or negative counts and otherwise shows (赠n), e.g. 2
        // gives (赠2). Visibility is set on both branches because rows are recycled.
        if (item.getActive_num() <= 0) {
            productGiftView.setVisibility(View.GONE);
        } else {
            productGiftView.setVisibility(View.VISIBLE);
            productGiftView.setText("(赠" + item.getActive_num() + ")");
        }
        return convertView;
    }

}
