/*
 * Binds UProduct items to home-page grid cells showing icon, name and channel price, with at most
 * displayCount cells. A tap on a cell goes to ProductGridClickListener, which opens the product's
 * details and then reports its id and name to the ResultCallBack.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UProduct;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品宫格: the first displayCount products with image, name and price.
 */
public class ProductGridAdapter extends BaseAdapter {

	/** A tap on a product: its id and name. */
	public interface ResultCallBack {
		void onItemClicked(String res, String name);
	}

	private Context context;
	private ResultCallBack callBack;
	private List<UProduct.Product> products = new ArrayList<UProduct.Product>();
	/**
	 * MAX_VALUE means no limit, so every product shows until setDisplayCount lowers it.
	 */
	private int displayCount = Integer.MAX_VALUE;

	public ProductGridAdapter(Context context, ResultCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	public void setDisplayCount(int displayCount) {
		// Does not call notifyDataSetChanged, so a new count shows only at the next redraw, such
		// as the one setData triggers.
		this.displayCount = displayCount;
	}

	public void setData(List<UProduct.Product> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With displayCount 6 and 10 products there are 6 cells; with 4 products there are 4.
		return Math.min(displayCount, products.size());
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
			convertView = View.inflate(context, R.layout.fragment_uhomepage_product_item, null);
		}
		final UProduct.Product product = products.get(position);
		ImageView icon = ViewHolderUtil.getCachedView(convertView, R.id.iv_icon);
		TextView name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
		TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
		ImageLoader.getInstance().displayImage(product.getIcon_url(), icon, ImageOptions.createDisplayOptions());
		name.setText(product.getName());
		price.setText("¥" + product.getChannel_price());
		convertView.setOnClickListener(new ProductGridClickListener(callBack, product));
		return convertView;
	}
}
