/*
 * Fills include_order_detail_foot_item rows from BOrderDetailBean.OrderBody entries. Each row gets
 * a product image loaded through Universal Image Loader with ImageOptions display options, then
 * name, packing, SKU attributes and an amount line. Any exception while binding is caught and
 * dropped, so a bad entry leaves a partly filled row instead of ending the list.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.BOrderDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class OrderDetailFootAdapter extends BaseAdapter {
	private Context context;
	private List<BOrderDetailBean.OrderBody> orderBodies;

	public OrderDetailFootAdapter(Context context, List<BOrderDetailBean.OrderBody> orderBodies) {
		this.context = context;
		this.orderBodies = orderBodies;
	}

	@Override
	public int getCount() {
		return orderBodies.size();
	}

	@Override
	public Object getItem(int position) {
		return orderBodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.include_order_detail_foot_item, null);
		}
		ImageView imgView = ViewHolderUtil.getCachedView(convertView,
				R.id.product_img);
		TextView nameText = ViewHolderUtil.getCachedView(convertView,
				R.id.product_name);
		TextView specText = ViewHolderUtil.getCachedView(convertView,
				R.id.product_spec);
		TextView natureText = ViewHolderUtil.getCachedView(convertView,
				R.id.product_nature);
		TextView numText = ViewHolderUtil.getCachedView(convertView,
				R.id.product_num);

		// The image load has its own try block, so a failure there still lets the text fields
		// below be set.
		try {
			ImageLoader.getInstance().displayImage(orderBodies.get(position).getImg(), imgView,
					ImageOptions.createDisplayOptions());
		} catch (Exception e) {
		}

		try {
			nameText.setText(orderBodies.get(position).getProduct_name());
			specText.setText(orderBodies.get(position).getIndividual_packing());
			natureText.setText(orderBodies.get(position).getProduct_sku_attr());
			// An amount of "3" shows as "x 3"; if an earlier setter in this block throws, this
			// field keeps its old text.
			numText.setText("x "+orderBodies.get(position).getAmount());
			
		} catch (Exception e) {
		}

		return convertView;
	}

}
