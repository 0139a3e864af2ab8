/*
 * Handles a buy-now choice on the product details screen. It asks the presenter to create an order
 * for the product fixed at construction, using the chosen standard, SKU path and quantity and the
 * activity's context.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.BuyNowCallback;

class ProductDetailsSkuListener implements BuyNowCallback
{
  final UProductDetailsActivity activity;
  /**
   * The product the order is for; it does not change after construction.
   */
  private final UProduct.Product product;
  
  ProductDetailsSkuListener(UProductDetailsActivity activity, UProduct.Product product)
  {
    this.activity = activity;
    this.product = product;
  }
  
  @Override
  public void onBuyNow(UProductStandard standard, UProductAttributeList.SkuPath skuPath, int quantity)
  {
    this.activity.presenter.createSkuOrder(this.product, standard, skuPath, quantity, this.activity.context);
  }
}
