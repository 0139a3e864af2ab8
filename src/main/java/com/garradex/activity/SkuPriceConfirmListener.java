/*
 * Confirm button of the SKU price dialog: on click it reads both edit fields, trims them, and
 * passes the SKU id, cost and sale price to the detail activity's updateSkuPrice.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 确定 of the price dialog: sends the SKU's new cost and sale price.
 */
class SkuPriceConfirmListener implements View.OnClickListener {
    final BProductDetailActivity activity;
    private final String skuId;
    private final EditText costEdit;
    private final EditText priceEdit;

    SkuPriceConfirmListener(BProductDetailActivity activity, String skuId, EditText costEdit, EditText priceEdit) {
        this.activity = activity;
        this.skuId = skuId;
        this.costEdit = costEdit;
        this.priceEdit = priceEdit;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so the last typed values are sent; an empty field
        // arrives as an empty string.
        activity.updateSkuPrice(skuId, costEdit.getText().toString().trim(), priceEdit.getText().toString().trim());
    }
}
