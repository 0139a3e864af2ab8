package com.garradex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a CuttingDetailAdapter row (group header and product line), found once and kept in the
 * row's tag.
 */
class CuttingDetailHolder {
    final CuttingDetailAdapter adapter;
    // 编号
    TextView indexView;
    // 商品名称
    TextView nameView;
    // 图片
    ImageView imageView;
    // 规格
    TextView skuView;
    // 售价
    TextView priceView;
    // 单位
    TextView unitView;
    // 上一规格
    TextView prevView;
    // 下一规格
    TextView nextView;
    // 减
    TextView minusView;
    // 加
    TextView plusView;
    // 数量
    TextView numView;
    // 分组标题
    View titleLayout;
    TextView titleView;
    // 添加商品
    TextView addView;
    LinearLayout showTypeLayout;
    LinearLayout priceLayout;
    LinearLayout prevLayout;
    LinearLayout nextLayout;

    CuttingDetailHolder(CuttingDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
