/*
 * Click handler that opens UMarketActivity from the adapter's activity for one product. Before the
 * launch it copies the product's tagId and title into UCuttingBean's static fields, and the intent
 * carries no extras.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garradex.activity.UMarketActivity;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.UCuttingBean;

class AddProductClickListener implements View.OnClickListener {
    /**
     * Holds the adapter only for its activity, which is used both as the intent's source and to
     * start the new screen.
     */
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;

    AddProductClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Log.d("rrcc", ">>>>--添加商品--");
        Intent intent = new Intent();
        // Tag id and title are passed through static fields on UCuttingBean, not intent extras, so
        // they must be set before startActivity.
        UCuttingBean.pTagId = product.tagId;
        UCuttingBean.pTagNmae = product.title;
        // Logs tagName, while the value stored above is title, so the two can differ.
        Log.i("rrcc", new StringBuilder(String.valueOf(product.tagName)).append("--tag--title--").append(product.title).toString());
        intent.setClass(adapter.activity, UMarketActivity.class);
        adapter.activity.startActivity(intent);
    }
}
