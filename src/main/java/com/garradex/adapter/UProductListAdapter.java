/*
 * Binds product rows with name, packing, price, an optional struck-through original price,
 * optional sales text, a promotion badge and a cart button. The cart button's icon shows whether
 * the product is already in ProductCart. setProducts supplies the products by replacing the list
 * and redrawing. Row and cart taps go through ProductClickListener and ProductAddClickListener to
 * the listener given at construction. The icon load is skipped when the view's tag already holds
 * the product's URL, a tag ProductImageLoadListener sets once a load succeeds.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UProduct;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UProductListAdapter extends BaseAdapter {

    private Context context;
    private List<UProduct.Product> products;
    /**
     * Package-visible so the click classes can reach it; set once in the constructor and never
     * checked for null.
     */
    ProductAdapterListener listener;

    public UProductListAdapter(Context context, ProductAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        products = new ArrayList<>();
    }

    /**
     * Keeps the given list reference itself; a null list would make getCount throw.
     */
    public void setProducts(List<UProduct.Product> products) {
        this.products = products;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        UProduct.Product product = products.get(i);

        //复用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_uproductlist_item, null);
        }

        ImageView product_icon = ViewHolderUtil.getCachedView(convertView, R.id.iv_product);
        TextView name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
        TextView sku_attr = ViewHolderUtil.getCachedView(convertView, R.id.tv_sku_attr);
        TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
        TextView origin_price = ViewHolderUtil.getCachedView(convertView, R.id.tv_old_price);
        TextView sales_valume = ViewHolderUtil.getCachedView(convertView, R.id.sales_valume);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageView iv_sales = ViewHolderUtil.getCachedView(convertView, R.id.iv_sales);

        name.setText(product.getName());
        // Concatenating with "" turns the mass packing value into text whatever its type; a null
        // shows as "null".
        sku_attr.setText(product.getMass_packing() + "");
        price.setText("¥" + product.getChannel_price());

        // Sales text is hidden with GONE, taking no space, when the value is null or empty, and
        // shown otherwise.
        if (product.getSales_valume_string() == null || "".equals(product.sales_valume_string)) {
            sales_valume.setVisibility(View.GONE);
        } else {
            sales_valume.setText(product.getSales_valume_string());
            sales_valume.setVisibility(View.VISIBLE);
        }

        // The original price is hidden when null or empty; otherwise it is shown with a yen
        // prefix, e.g. "¥59" beside the current price.
        if (product.origin_channel_price == null
                || "".equals(product.origin_channel_price)) {
            origin_price.setVisibility(View.GONE);
        } else {
            origin_price.setVisibility(View.VISIBLE);
            origin_price.setText("¥" + product.origin_channel_price);
        }

        // 促销活动标识
        if (product.getActivity_info().size() == 0) {
            iv_sales.setVisibility(View.GONE);
        } else {
            iv_sales.setVisibility(View.VISIBLE);
        }

        ViewHolderUtil.getCachedView(convertView, R.id.ll_parent).setOnClickListener(new ProductClickListener(this, product));

        ImageView btn_cart = ViewHolderUtil.getCachedView(convertView, R.id.add_btn);
        btn_cart.setOnClickListener(new ProductAddClickListener(this, product));

        // 购物车中已有该商品时切换按钮图标
        if (ProductCart.getInstance().getQuantity(product) > 0) {
            btn_cart.setImageResource(R.drawable.addcart_selector);
        } else {
            btn_cart.setImageResource(R.drawable.addcart_normal);
        }


        // The tag holds the URL of the image that finished loading into this view, and is cleared
        // when another load starts. A match
        // skips the reload; a recycled view tagged with another product's URL loads again.
        String tag = (String) product_icon.getTag();
        if (tag == null || !tag.equals(product.getIcon_url())) {
            // The load listener sets the tag only on success, so after a failed or cancelled load
            // the tag stays null and the next bind tries again.
            product_icon.setTag(null);
            ImageLoader.getInstance().displayImage(product.getIcon_url(), product_icon,
                    ImageOptions.createDisplayOptions(),
                    new ProductImageLoadListener(this, product_icon, product));
        }


        return convertView;
    }
}
