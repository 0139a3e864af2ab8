package com.garradex.activity;

import android.view.View;

/**
 * 取消 of the price dialog: the dialog closes and nothing is sent.
 */
class SkuPriceCancelListener implements View.OnClickListener {
    final BProductDetailActivity activity;

    SkuPriceCancelListener(BProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
