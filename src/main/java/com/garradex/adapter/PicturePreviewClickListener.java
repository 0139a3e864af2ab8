/*
 * Click handler that opens PicturePreviewActivity for the product's currently selected SKU,
 * passing that SKU's img_url under the "ID" extra.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.PicturePreviewActivity;
import com.garradex.bean.CuttingListDetailBean;

class PicturePreviewClickListener implements View.OnClickListener {
    final CuttingDetailAdapter adapter;
    private final CuttingListDetailBean.Content.Detail.Product product;

    PicturePreviewClickListener(CuttingDetailAdapter adapter, CuttingListDetailBean.Content.Detail.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                PicturePreviewActivity.class);
        // skuIndex is read when the click happens, so it follows any SKU change made after
        // binding; it must be a valid index into sku_list, or get throws
        // IndexOutOfBoundsException.
        intent.putExtra("ID", product.sku_list.get(product.skuIndex).img_url);
        adapter.activity.startActivity(intent);
    }
}
