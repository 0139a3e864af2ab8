/*
 * Binds a list of cutting-list products to rows that all come from one layout. getView inflates or
 * recycles a row and keeps its views in a CuttingDetailHolder stored in the row's tag. It then
 * draws the SKU selected by each product's skuIndex and attaches fresh listener objects that carry
 * the adapter, the product and its position. The quantity and SKU helpers change the Product in
 * place (pnum, skuIndex, tagName) and draw into the holder field, which points at the views of
 * whichever row getView bound last. saveProduct passes a product to ShoppingCart and then rebinds
 * the visible rows.
 */
package com.garradex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ShoppingCart;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list where rows with a title also show a category header and an add button. Each row
 * steps through SKUs and changes a quantity, and every change is written to ShoppingCart through
 * saveProduct.
 */
public class CuttingDetailAdapter extends BaseAdapter {
    // 商品列表
    private List<CuttingListDetailBean.Content.Detail.Product> products = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
    /**
     * Obtained once in the constructor from the activity and reused by every getView call.
     */
    private LayoutInflater inflater = null;
    Activity activity = null;
    // 分类标题
    private final int titleViewType = 0;
    // 商品项
    private final int productViewType = 1;

    private ShoppingCart dataManager = ShoppingCart.getInstance();
    // 列表填充器
    CuttingDetailHolder holder = null;

    /**
     * The caller's list is kept by reference, so the Product objects that the helpers change are
     * the caller's own.
     */
    public CuttingDetailAdapter(Activity activity,
                               List<CuttingListDetailBean.Content.Detail.Product> products) {
        this.activity = activity;
        this.products = products;
        inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Quantity never goes below 0 here; at 0 nothing changes, not even tagName.
     */
    final void decreaseNum(CuttingListDetailBean.Content.Detail.Product item) {
        // 数量等于0什么都不做
        if (item.pnum == 0)
            return;
        // Example: pnum 2 becomes 1, and a second call makes it 0; a third call then stops at the
        // guard above.
        item.pnum--;
        // Every quantity change copies tagNameNew into tagName.
        item.tagName = item.tagNameNew;
        // Draws into the holder field, which belongs to the row getView bound most recently and
        // not necessarily to the row that owns this product.
        holder.numView.setText(String.valueOf(item.pnum));
    }

    /**
     * cnt is stored with no lower or upper bound.
     */
    void setNum(
            CuttingListDetailBean.Content.Detail.Product item, int cnt) {
        // Example: cnt 12 makes pnum 12, whatever it was before.
        item.pnum = cnt;
        item.tagName = item.tagNameNew;
        holder.numView.setText(String.valueOf(item.pnum));
    }

    final void increaseNum(
            CuttingListDetailBean.Content.Detail.Product item) {
        // No upper bound on the quantity.
        item.pnum++;
        item.tagName = item.tagNameNew;
        Log.i("rrcc", "item.tagName--" + item.tagName);
        holder.numView.setText(String.valueOf(item.pnum));
    }

    /**
     * Steps back one SKU. At index 0 only the arrow images change. Example: with 3 SKUs at index
     * 2, both arrows are set active and the index becomes 1.
     */
    final void prevSku(
            CuttingListDetailBean.Content.Detail.Product item) {
        // The arrow images are set from the old index, before the index moves.
        if (item.skuIndex != 0) {
            if (item.sku_list.size() > 1) {
                holder.prevView.setBackgroundResource(R.drawable.zuo);
                if (item.skuIndex < item.sku_list.size()) {
                    holder.nextView.setBackgroundResource(R.drawable.you);
                }
            }
            // The index is decremented first, so every field below reads the new SKU. Example:
            // price 8 and unit "kg" show as "¥ 8" and "/kg".
            item.skuIndex--;
            holder.skuView.setText(item.sku_list.get(item.skuIndex).name);
            holder.priceView.setText("¥ " + item.sku_list.get(item.skuIndex).price);
            holder.unitView.setText("/" + item.sku_list.get(item.skuIndex).unit);
            ImageLoader.getInstance().displayImage(item.sku_list.get(item.skuIndex).img_url, holder.imageView, ImageOptions.createDisplayOptions());

        } else {
            // At the first SKU nothing is redrawn, and with a single SKU not even the arrows
            // change.
            if (item.sku_list.size() > 1) {
                holder.prevView.setBackgroundResource(R.drawable.zuo_hui);
                holder.nextView.setBackgroundResource(R.drawable.you);
            }

        }
    }

    /**
     * Steps forward one SKU while the index is below size minus 1. Example: with 3 SKUs, index 1
     * becomes 2. At the last SKU the arrows update and the current SKU is redrawn. sku_list must
     * not be empty.
     */
    final void nextSku(
            CuttingListDetailBean.Content.Detail.Product item) {
        if (item.skuIndex < item.sku_list.size() - 1) {
            if (item.sku_list.size() > 1) {
                holder.nextView.setBackgroundResource(R.drawable.you);
                // When leaving index 0, the left arrow's image stays as it was; it is set active
                // only when leaving a later index.
                if (item.skuIndex != 0) {
                    holder.prevView.setBackgroundResource(R.drawable.zuo);
                }
            }
            // The index is incremented first, so the fields below show the new SKU.
            item.skuIndex++;
            holder.skuView.setText(item.sku_list.get(item.skuIndex).name);
            holder.priceView.setText("¥ " + item.sku_list.get(item.skuIndex).price);
            holder.unitView.setText("/" + item.sku_list.get(item.skuIndex).unit);
            ImageLoader.getInstance().displayImage(item.sku_list.get(item.skuIndex).img_url, holder.imageView, ImageOptions.createDisplayOptions());

        } else {
            if (item.sku_list.size() > 1) {
                holder.nextView.setBackgroundResource(R.drawable.you_hui);
                holder.prevView.setBackgroundResource(R.drawable.zuo);
            }
            // Redraws with the unchanged index into whatever views the holder field points at.
            holder.skuView.setText(item.sku_list.get(item.skuIndex).name);
            holder.priceView.setText("¥ " + item.sku_list.get(item.skuIndex).price);
            holder.unitView.setText("/" + item.sku_list.get(item.skuIndex).unit);
            ImageLoader.getInstance().displayImage(item.sku_list.get(item.skuIndex).img_url, holder.imageView, ImageOptions.createDisplayOptions());
        }
    }

    /**
     * Writes the product to the cart at its list position, then redraws all rows.
     */
    public void saveProduct(int index, CuttingListDetailBean.Content.Detail.Product product) {
        ShoppingCart.updateCart(index, product);
        // The rebind runs getView for the visible rows. That resets the holder field and redraws
        // each row's arrows from its product's skuIndex.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when products is null; a position outside the list still throws.
        return products != null ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // product_id must be a numeric string; otherwise Integer.valueOf throws
        // NumberFormatException.
        return Integer.valueOf(products.get(position).product_id);
    }

    /**
     * Example: a product titled "Fruit" is type 0, and one with a null title is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Rows with a title are type 0 and all others type 1. Both inflate the same layout; only
        // the header's visibility differs.
        return products.get(position).title != null ? titleViewType
                : productViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the two values returned by getItemViewType.
        return 2;
    }

    @SuppressLint("ServiceCast")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // ListView only hands back a recycled view of the same view type, so both types share this
        // inflate path.
        if (view == null) {
            // 布局
            view = inflater.inflate(R.layout.item_manage_order_list_view, null,
                    false);
            // Each inflated row gets its own holder, which is also the adapter-wide holder field
            // until the next bind.
            holder = new CuttingDetailHolder(this);
            holder.indexView = (TextView) view.findViewById(R.id.tv_cutting_index);
            holder.nameView = (TextView) view.findViewById(R.id.tv_cutting_name);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_cutting_img);
            holder.skuView = (TextView) view.findViewById(R.id.tv_cutting_sku);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.unitView = (TextView) view.findViewById(R.id.tv_cutting_unit);
            holder.prevView = (TextView) view.findViewById(R.id.tv_cutting_zuo);
            holder.nextView = (TextView) view.findViewById(R.id.tv_cutting_you);
            holder.minusView = (TextView) view.findViewById(R.id.tv_cutting_jian);
            holder.plusView = (TextView) view.findViewById(R.id.tv_cutting_jia);
            holder.numView = (TextView) view.findViewById(R.id.tv_cutting_num);
            holder.titleLayout = view.findViewById(R.id.rl_title);
            holder.titleView = (TextView) view.findViewById(R.id.tv_product_name_view);
            holder.addView = (TextView) view.findViewById(R.id.tv_product_add_view);
            holder.showTypeLayout = (LinearLayout) view.findViewById(R.id.ll_showType);
            holder.priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
            holder.prevLayout = (LinearLayout) view.findViewById(R.id.ll_cutting_zuo);
            holder.nextLayout = (LinearLayout) view.findViewById(R.id.ll_cutting_you);
            // Stored in the tag so that a recycled row skips the findViewById lookups.
            view.setTag(holder);
        } else {
            // A recycled row points the holder field at its own holder.
            holder = (CuttingDetailHolder) view.getTag();
        }

        // Fetched outside the try, so the catch block and the listeners can use it even when
        // binding fails.
        CuttingListDetailBean.Content.Detail.Product item = products
                .get(position);
        // Binding failures, such as an empty sku_list or an index outside it, are printed and
        // skipped. The listeners below are still bound.
        try {
            // 显示标题
            if (item.title != null) {
                // Header rows show the title bar, the title, the add button and the showType
                // layout; plain rows hide all four.
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.addView.setVisibility(View.VISIBLE);
                // Header styling is set on every bind, so a recycled view shows the same style.
                holder.titleView.setTextSize(14);
                holder.titleView.setTextColor(Color.BLACK);
                holder.titleView.setGravity(Gravity.LEFT);
                holder.titleView.setText(item.title);
                //显示
                holder.showTypeLayout.setVisibility(View.VISIBLE);
                // 添加商品到指定标签
                AddProductClickListener handler = new AddProductClickListener(this, item
                );
                // Only header rows set this listener. A recycled plain row may keep an earlier
                // one, but its add button is GONE there.
                holder.addView.setOnClickListener(handler);
            } else {
                // 隐藏
                holder.showTypeLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.GONE);
            }

            // 名称及组成
            holder.indexView.setText(String.valueOf(position + 1));
            // The name comes from the product, and the fields below come from the SKU at skuIndex.
            // Example: skuIndex 1 in a list of 3 shows the second SKU's image, name, price and
            // unit.
            holder.nameView.setText(item.product_name);
            ImageLoader.getInstance().displayImage(item.sku_list.get(item.skuIndex).img_url, holder.imageView, ImageOptions.createDisplayOptions());
            holder.skuView.setText(item.sku_list.get(item.skuIndex).name);
            holder.priceView.setText("¥ " + item.sku_list.get(item.skuIndex).price);
            holder.unitView.setText("/" + item.sku_list.get(item.skuIndex).unit);
            // The count shown is the product's own pnum, so changes made through the helpers
            // survive a rebind.
            holder.numView.setText(String.valueOf(item.pnum));
            // 判断规格列表，控制点击  0 1
            if (item.sku_list.size() > 1) {
                // Example with 3 SKUs: index 0 greys the left arrow, index 1 leaves both arrows
                // active, and index 2 greys the right arrow.
                if (item.skuIndex == 0) {
                    holder.prevView.setBackgroundResource(R.drawable.zuo_hui);
                    holder.nextView.setBackgroundResource(R.drawable.you);
                } else if (item.skuIndex != 0 && item.skuIndex < item.sku_list.size() - 1) {
                    holder.prevView.setBackgroundResource(R.drawable.zuo);
                    holder.nextView.setBackgroundResource(R.drawable.you);
                } else {
                    // This branch is also taken for any index past the last SKU.
                    holder.prevView.setBackgroundResource(R.drawable.zuo);
                    holder.nextView.setBackgroundResource(R.drawable.you_hui);
                }

            } else {
                // With a single SKU both arrows are grey.
                holder.prevView.setBackgroundResource(R.drawable.zuo_hui);
                holder.nextView.setBackgroundResource(R.drawable.you_hui);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The count and greyed arrows are redrawn so that a row that failed to bind still
            // shows its quantity and offers no SKU stepping.
            holder.numView.setText(String.valueOf(item.pnum));
            holder.prevView.setBackgroundResource(R.drawable.zuo_hui);
            holder.nextView.setBackgroundResource(R.drawable.you_hui);
        }
        // 点击数量显示数量板
        NumPickClickListener numPickListener = new NumPickClickListener(this, item,
                position);
        // Every listener below is a new object built on each bind from this adapter and the
        // product now at this position. A recycled row therefore never acts on the product it held
        // before.
        holder.numView.setOnClickListener(numPickListener);
        // 点击图片
        PicturePreviewClickListener previewListener = new PicturePreviewClickListener(this,
                item
        );
        // The preview listener gets the product but not the position.
        holder.imageView.setOnClickListener(previewListener);
        // 上一规格
        PrevSkuClickListener prevListener = new PrevSkuClickListener(this,
                item, position);
        // prevView and prevLayout each get their own listener object, built from the same product
        // and position.
        holder.prevView.setOnClickListener(prevListener);
        // 上一规格
        PrevSkuLayoutClickListener prevLayoutListener = new PrevSkuLayoutClickListener(this,
                item, position);
        holder.prevLayout.setOnClickListener(prevLayoutListener);
        // 商品名
        PrevSkuNameClickListener nameListener = new PrevSkuNameClickListener(this,
                item, position);
        // The name view also gets a listener built from the same product and position.
        holder.nameView.setOnClickListener(nameListener);
        // 下一规格
        CuttingProductClickHandler nextListener = new CuttingProductClickHandler(this,
                item, position);
        holder.nextView.setOnClickListener(nextListener);
        // 下一规格
        CuttingProductTapHandler nextLayoutListener = new CuttingProductTapHandler(this,
                item, position);
        holder.nextLayout.setOnClickListener(nextLayoutListener);
        // The SKU text gets its own listener built from the same arguments.
        CuttingProductSelectHandler skuListener = new CuttingProductSelectHandler(this,
                item, position);
        holder.skuView.setOnClickListener(skuListener);
        // 下一规格
        NextSkuPriceClickListener priceListener = new NextSkuPriceClickListener(this,
                item, position);
        holder.priceLayout.setOnClickListener(priceListener);
        // 按钮增减事件
        DecreaseNumClickListener decreaseListener = new DecreaseNumClickListener(this, item,
                position);
        // The minus and plus buttons get the product and the position as well.
        holder.minusView.setOnClickListener(decreaseListener);

        IncreaseNumClickListener increaseListener = new IncreaseNumClickListener(this, item,
                position);
        holder.plusView.setOnClickListener(increaseListener);

        return view;
    }
}
