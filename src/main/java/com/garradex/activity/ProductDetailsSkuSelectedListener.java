package com.garradex.activity;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.SkuSelectCallback;

/**
 * On SKU selection, only the chosen path's attr reaches the screen, after the fixed "已选：" prefix.
 */
class ProductDetailsSkuSelectedListener implements SkuSelectCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsSkuSelectedListener(UProductDetailsActivity paramUProductDetailsActivity)
  {
    this.activity = paramUProductDetailsActivity;
  }
  
  @Override
  public void onSkuSelected(UProductStandard paramUProductStandard, UProductAttributeList.SkuPath paramSkuPath)
  {
    float f = (float)(paramUProductStandard.num * paramSkuPath.basic_price);
    this.activity.attributeText.setText("已选：" + paramSkuPath.attr);
  }
}
