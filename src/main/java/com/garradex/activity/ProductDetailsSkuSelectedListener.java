/*
 * When the user picks a standard and SKU path on the details screen, sets the attribute label to a
 * fixed prefix followed by the path's attr text.
 */
package com.garradex.activity;

import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.SkuSelectCallback;

class ProductDetailsSkuSelectedListener implements SkuSelectCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsSkuSelectedListener(UProductDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSkuSelected(UProductStandard standard, UProductAttributeList.SkuPath skuPath)
  {
    float f = (float)(standard.num * skuPath.basic_price);
    this.activity.attributeText.setText("已选：" + skuPath.attr);
  }
}
