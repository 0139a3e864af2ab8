/*
 * Forwards a tap on a cart row's delete area to onPathSelected with the row's sku path, which may
 * be null.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UProductAttributeList;

class SkuPathSelectListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    private final UProductAttributeList.SkuPath path;

    SkuPathSelectListener(ShoppingCartAdapter adapter, UProductAttributeList.SkuPath path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPathSelected(path);
    }
}
