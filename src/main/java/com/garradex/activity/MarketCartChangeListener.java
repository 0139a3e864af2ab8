/*
 * Keeps the market's product list and the shared ProductCache map in step as the cart controls
 * report changes. Each handler fetches the product from the presenter by its numeric id and
 * updates pnum; when that is zero it removes the entry keyed by product_id, otherwise it stores
 * the same product object under that key. The adapter is notified last so rows redraw with the new
 * counts.
 */
package com.garradex.activity;

import android.util.Log;

import com.garradex.adapter.CartChangeListener;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.util.ProductCache;

class MarketCartChangeListener implements CartChangeListener {

    final UMarketActivity owner;

    MarketCartChangeListener(UMarketActivity owner) {
        this.owner = owner;
    }

    /**
     * Left empty: this event touches neither the product nor the cache.
     */
    @Override
    public void onCartNoop(String productId) {
    }

    @Override
    public void onQuantitySet(String productId, int quantity) {
        // Integer.valueOf throws NumberFormatException when productId is not a decimal integer.
        CuttingListDetailBean.Content.Detail.Product product =owner.presenter.getProduct(Integer.valueOf(productId));
        product.pnum=quantity;
        // Setting zero only drops the cache entry; the tag fields keep whatever they held.
        if (product.pnum ==0) {
            if (ProductCache.getInstance().getProductMap().containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap().remove(product.product_id);
                Log.d("rrcc", ">>>>-集合去除后=" + ProductCache.getInstance().getProductMap().size());
            }
        }else{
            // The tag id and name are copied from the shared UCuttingBean fields as they stand at
            // the time of the change.
            product.tagId=UCuttingBean.pTagId;
            product.tagName=UCuttingBean.pTagNmae;
            if (ProductCache.getInstance().getProductMap().containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap().remove(product.product_id);
            }
            ProductCache.getInstance().getProductMap().put(product.product_id,product);
        }
        owner.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuantityIncrease(String productId) {
        CuttingListDetailBean.Content.Detail.Product product =owner.presenter.getProduct(Integer.valueOf(productId));
        // No upper bound: each tap adds one, re-tags and re-caches, so a 0 to 1 step puts the
        // product into the cache.
        product.pnum=product.pnum+1;
        product.tagId=UCuttingBean.pTagId;
        product.tagName=UCuttingBean.pTagNmae;
        if (ProductCache.getInstance().getProductMap().containsKey(product.product_id)) {
            ProductCache.getInstance().getProductMap().remove(product.product_id);
        }
        ProductCache.getInstance().getProductMap().put(product.product_id,product);
        owner.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQuantityDecrease(String productId) {
        CuttingListDetailBean.Content.Detail.Product product =owner.presenter.getProduct(Integer.valueOf(productId));
        // The guard keeps the count at zero or above; a decrease at 0 stays 0 and still removes
        // any cache entry.
        if (product.pnum!=0) {
            product.pnum = product.pnum - 1;
        }
        product.tagId=UCuttingBean.pTagId;
        product.tagName=UCuttingBean.pTagNmae;
        // For example 1 to 0 removes the entry, while 3 to 2 stores the product again with count
        // 2.
        if (product.pnum ==0) {
            Log.d("rrcc", ">>---集合去除前--=" + ProductCache.getInstance().getProductMap().size());
            if (ProductCache.getInstance().getProductMap().containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap().remove(product.product_id);
                Log.d("rrcc", ">>>>-集合去除后=" + ProductCache.getInstance().getProductMap().size());
            }
        }else{
            if (ProductCache.getInstance().getProductMap().containsKey(product.product_id)) {
                ProductCache.getInstance().getProductMap().remove(product.product_id);
                Log.d("rrcc", ">>>>-集合去除后=" + ProductCache.getInstance().getProductMap().size());
            }
            ProductCache.getInstance().getProductMap().put(product.product_id,product);
        }
        owner.productAdapter.notifyDataSetChanged();
    }
}
