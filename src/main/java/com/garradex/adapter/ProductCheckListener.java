/*
 * Keeps a cart row's checkbox, its product's select flag and the selection listener in step when
 * the box is toggled.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;

/**
 * 产品选择监听
 * 
 */
class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShoppingCartAdapter adapter;

    ProductCheckListener(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the row position that ShoppingCartAdapter.getView sets on the box, so it is
        // an Integer here.
        int position = (Integer) buttonView.getTag();
        // This writes to the static map, which belongs to the most recently built
        // ShoppingCartAdapter.
        ShoppingCartAdapter.getCheckedMap().put(position, isChecked);
        if (isChecked) {
            adapter.cart.getProduct(position).setSelect(true);
        } else {
            adapter.cart.getProduct(position).setSelect(false);
        }
        adapter.listener.onSelectionChanged();
    }
}
