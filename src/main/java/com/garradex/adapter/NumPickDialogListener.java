package com.garradex.adapter;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.NumPickListener;

/**
 * Stores the picked number as the quantity with no bounds check, then saves the product to the
 * cart at its list position.
 */
class NumPickDialogListener implements NumPickListener {
    final NumPickClickListener parent;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    NumPickDialogListener(NumPickClickListener parent, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.parent = parent;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onNumPicked(int num) {
        parent.adapter.setNum(product, num);
        parent.adapter.saveProduct(position, product);
    }
}
