/*
 * Lists products from a processing list, each row showing its position, name, the image, name and
 * price of the chosen SKU, and a quantity. The SKU choice and quantity live on each Product
 * (skuIndex, pnum), so they survive row recycling. The arrow and plus/minus buttons change them
 * through SkuPrevListener, SkuNextListener, QuantityMinusListener and QuantityPlusListener, which
 * write the new values into the row through its CuttingSearchViewHolder. All but SkuPrevListener
 * also store or remove the product in the shared ProductCache map keyed by product_id.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ShoppingCart;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CuttingSearchAdapter extends BaseAdapter {
    private List<CuttingListDetailBean.Content.Detail.Product> products = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
    private List<CuttingListDetailBean.Content.Detail.Product> selectedProducts = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
    private LayoutInflater inflater = null;
    private Activity activity = null;
    private ShoppingCart dataHelper = ShoppingCart.getInstance();
    private HashMap<Integer, CuttingListDetailBean.Content.Detail.Product> productsByIndex = new HashMap<Integer, CuttingListDetailBean.Content.Detail.Product>();
    private HashMap<String, CuttingListDetailBean.Content.Detail.Product> productsById = new HashMap<String, CuttingListDetailBean.Content.Detail.Product>();

    public CuttingSearchAdapter(Activity activity,
                              List<CuttingListDetailBean.Content.Detail.Product> cuttingListDetailList) {
        super();
        this.activity = activity;
        // The caller's list is kept by reference, so count and items follow it.
        this.products = cuttingListDetailList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A null or empty product_id gives id 0; otherwise the id is parsed as an int, so "1057"
        // gives 1057.
        return "".equals(products.get(position).product_id) || products.get(position).product_id == null ? 0
                : Integer.valueOf(products.get(position).product_id);
    }

    @Override
    public View getView(final int position, View listGroupView, ViewGroup parent) {
        CuttingSearchViewHolder holder;
        // A recycled view that is a plain TextView carries no CuttingSearchViewHolder tag, so it
        // is dropped and a full row inflated instead.
        if (listGroupView == null || listGroupView instanceof TextView) {
            holder = new CuttingSearchViewHolder(this);
            listGroupView = LayoutInflater.from(activity).inflate(
                    R.layout.item_manage_order_list_view, null);
            listGroupView.setTag(holder);
            holder.indexText = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_index);
            holder.nameText = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_name);
            holder.image = (ImageView) listGroupView
                    .findViewById(R.id.iv_cutting_img);
            holder.skuText = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_sku);
            holder.priceText = (TextView) listGroupView
                    .findViewById(R.id.tv_price);
            holder.leftButton = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_zuo);
            holder.rightButton = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_you);
            holder.minusButton = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_jian);
            holder.plusButton = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_jia);
            holder.quantityText = (TextView) listGroupView
                    .findViewById(R.id.tv_cutting_num);
        } else {
            holder = (CuttingSearchViewHolder) listGroupView.getTag();
        }
        final CuttingListDetailBean.Content.Detail.Product item = products
                .get(position);
        try {
            // The index shown is the 0-based list position.
            holder.indexText.setText(position + "");
            holder.nameText.setText(item.product_name);
            // Image, SKU name and price are all read at item.skuIndex, so the row shows whichever
            // SKU the arrow listeners last chose.
            ImageLoader.getInstance().displayImage(item.sku_list.get(item.skuIndex).img_url,
                    holder.image, ImageOptions.createDisplayOptions());
            holder.skuText.setText(item.sku_list.get(item.skuIndex).name);
            holder.priceText.setText("¥ " + item.sku_list.get(item.skuIndex).price);
            holder.quantityText.setText(item.pnum + "");

        } catch (Exception e) {
            // Any failure while filling, such as an skuIndex outside sku_list, is printed and
            // leaves the remaining fields as the recycled row had them; the listeners below are
            // still attached.
            e.printStackTrace();
        }
        // Listeners are rebuilt on every bind so they act on this position's product and the
        // holder now showing it.
        holder.leftButton.setOnClickListener(new SkuPrevListener(this,item,holder));
        holder.rightButton.setOnClickListener(new SkuNextListener(this,item,holder));
        holder.minusButton.setOnClickListener(new QuantityMinusListener(this,item,holder));
        holder.plusButton.setOnClickListener(new QuantityPlusListener(this,item,holder));

        return listGroupView;
    }
}
