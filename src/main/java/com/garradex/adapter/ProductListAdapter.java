/*
 * Binds UProduct items to market rows of fragment_umarket_product_item. Each row shows icon, name,
 * packing, sales text, channel price, a struck-through original price when one is set, and a cart
 * icon whose image shows whether ProductCart already holds the product. Row and cart taps go
 * through ProductRowClickListener and ProductCartClickListener. These pass the product id to the
 * ProductListener's openProductDetails and addProductToCart. setProducts replaces the list and
 * redraws.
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

/**
 * 商品列表 (market tab, search results): image, name, packing, sales, prices and a cart button;
 * taps go to the ProductListener with the product's id.
 */
public class ProductListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible so both click listeners can reach it.
     */
    ProductListener listener;
    private List<UProduct.Product> products = new ArrayList<UProduct.Product>();

    public ProductListAdapter(Context context, ProductListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given list, not a copy; a null list makes getCount throw.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_umarket_product_item, null);
        }
        ImageView icon = ViewHolderUtil.getCachedView(convertView, R.id.iv_product);
        TextView name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
        TextView packing = ViewHolderUtil.getCachedView(convertView, R.id.tv_sku_attr);
        TextView sales = ViewHolderUtil.getCachedView(convertView, R.id.sales_valume);
        TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
        TextView oldPrice = ViewHolderUtil.getCachedView(convertView, R.id.tv_old_price);
        ImageView cart = ViewHolderUtil.getCachedView(convertView, R.id.iv_shopcart);

        ImageLoader.getInstance().displayImage(product.getIcon_url(), icon, ImageOptions.createDisplayOptions());
        name.setText(product.getName());
        packing.setText(product.getMass_packing());
        sales.setText(product.getSales_valume_string());
        price.setText("¥" + product.getChannel_price());
        // Null and empty both count as no original price. The view is then GONE, so it takes no
        // room and a recycled row's old price disappears.
        if (product.origin_channel_price != null && !"".equals(product.origin_channel_price)) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥" + product.origin_channel_price);
            // setFlags replaces every paint flag, so anti-aliasing is set again together with
            // strike-through.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
        // The cart icon shows whether the product is in the cart.
        cart.setImageResource(ProductCart.getInstance().getQuantity(product) > 0
                ? R.drawable.addcart_selector : R.drawable.addcart_normal);
        // Listeners are attached on every bind, so a recycled row reports the id of the product it
        // shows now.
        convertView.setOnClickListener(new ProductRowClickListener(this, product.getId()));
        cart.setOnClickListener(new ProductCartClickListener(this, product.getId()));
        return convertView;
    }
}
