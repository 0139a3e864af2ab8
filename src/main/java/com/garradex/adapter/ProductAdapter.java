/*
 * Binds cutting-list products to item_cutting_product rows. A product with a non-empty sku_list
 * shows the SKU at its skuIndex, with name, price per unit and image. A product with no SKUs has
 * its SKU texts cleared and any pending image load cancelled. The quantity pnum sits between minus
 * and plus views. Taps on minus, plus and the number go, with the product_id, to separate listener
 * classes that call the CartChangeListener or open a quantity dialog.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of the market for a cutting list: name, image, first SKU with its price, and the
 * quantity with −/+; changes go to the CartChangeListener by product id.
 */
public class ProductAdapter extends BaseAdapter {

    /**
     * Package-visible because ProductNumClickListener and ProductNumPickedListener use it for the
     * dialog and the toast.
     */
    Context context;
    /**
     * Read by the minus, plus and quantity listeners, which call onQuantityDecrease,
     * onQuantityIncrease and onQuantitySet.
     */
    CartChangeListener listener;
    private List<CuttingListDetailBean.Content.Detail.Product> products = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();

    public ProductAdapter(Context context, CartChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CuttingListDetailBean.Content.Detail.Product> products) {
        this.products = products;
        notifyDataSetChanged();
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
            convertView = View.inflate(context, R.layout.item_cutting_product, null);
        }
        TextView nameView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_name);
        ImageView imageView = ViewHolderUtil.getCachedView(convertView, R.id.iv_product_img);
        TextView skuView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_sku);
        TextView priceView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_price);
        TextView minusView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_minus);
        TextView numView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_num);
        TextView plusView = ViewHolderUtil.getCachedView(convertView, R.id.tv_product_plus);

        CuttingListDetailBean.Content.Detail.Product product = products.get(position);
        nameView.setText(product.product_name);
        if (product.sku_list != null && product.sku_list.size() > 0) {
            // skuIndex must lie within sku_list: an index of 3 on a list of 2 SKUs throws
            // IndexOutOfBoundsException.
            CuttingListDetailBean.Content.Detail.Product.Sku sku = product.sku_list.get(product.skuIndex);
            skuView.setText(sku.name);
            priceView.setText("¥ " + sku.price + "/" + sku.unit);
            ImageLoader.getInstance().displayImage(sku.img_url, imageView, ImageOptions.createDisplayOptions());
        } else {
            skuView.setText("");
            priceView.setText("");
            // Cancelling stops a load started for the product this recycled row showed before from
            // landing here later; the old drawable is then cleared.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }
        numView.setText(String.valueOf(product.pnum));

        // Set on every bind, so a recycled row reports the product it shows now.
        minusView.setOnClickListener(new ProductMinusClickListener(this, product.product_id));
        // Set on every bind, so a recycled row reports the product it shows now.
        plusView.setOnClickListener(new ProductPlusClickListener(this, product.product_id));
        // The quantity listener gets the whole product, not only the id, because the dialog is
        // seeded with the product's current pnum.
        numView.setOnClickListener(new ProductNumClickListener(this, product));
        return convertView;
    }
}
