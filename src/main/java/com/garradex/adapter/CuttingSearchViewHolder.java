package com.garradex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a CuttingSearchAdapter row. The SKU and quantity listeners write their
 * updates through it.
 */
class CuttingSearchViewHolder {
    final CuttingSearchAdapter adapter;
    // 编号
    TextView indexText;
    // 商品名称
    TextView nameText;
    // 图片
    ImageView image;
    // 规格
    TextView skuText;
    // 售价
    TextView priceText;
    // 向左
    TextView leftButton;
    // 向右
    TextView rightButton;
    // 减
    TextView minusButton;
    // 加
    TextView plusButton;
    // 数量
    TextView quantityText;

    CuttingSearchViewHolder(CuttingSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
