/*
 * Dialog callback for NumPickClickListener. A confirmed amount is written to the product through
 * the adapter's setNum and then saved at the row's position. An error message from the dialog is
 * shown as a short toast on the adapter's activity.
 */
package com.garradex.adapter;

import android.widget.Toast;

import com.garradex.bean.CuttingListDetailBean;
import com.garradex.util.SaveCartListener;

class NumPickDialogListener implements SaveCartListener {
    /**
     * The adapter is reached through this parent for setNum, saveProduct and the toast's activity.
     */
    final NumPickClickListener parent;
    private final CuttingListDetailBean.Content.Detail.Product product;
    private final int position;

    NumPickDialogListener(NumPickClickListener parent, CuttingListDetailBean.Content.Detail.Product product, int position) {
        this.parent = parent;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onAmountConfirmed(int num) {
        parent.adapter.setNum(product, num);
        // Saved after setNum, so the stored product carries the confirmed amount.
        parent.adapter.saveProduct(position, product);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(parent.adapter.activity, message, Toast.LENGTH_SHORT).show();
    }
}
