/*
 * Click handler that opens a SaveCartDialog seeded with the product's current pnum as text. It
 * hands the dialog a NumPickDialogListener, which applies the chosen amount to this product and
 * saves it at this row's position.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.SaveCartDialog;

class NumPickClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    NumPickClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // pnum + "" turns the number into the text the dialog starts with, for example 3 becomes
        // "3".
        SaveCartDialog dialog = new SaveCartDialog(adapter.activity, product.pnum + "");
        dialog.show(new NumPickDialogListener(this, product, position));
    }
}
