package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductListener;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;

/**
 * Handles search result clicks: opening product details, or adding a product to the cart.
 */
class SearchResultListener implements ProductListener
{
  final USearchActivity activity;
  
  SearchResultListener(USearchActivity paramUSearchActivity)
  {
    this.activity = paramUSearchActivity;
  }
  
  @Override
  public void openProductDetails(int paramInt)
  {
    Intent localIntent = new Intent(this.activity.context, UProductDetailsActivity.class);
    // The id travels as a string extra under "ProductId".
    localIntent.putExtra("ProductId", paramInt + "");
    this.activity.startActivity(localIntent);
    // The search screen is finished right after the details screen starts.
    this.activity.finish();
  }
  
  @Override
  public void addProductToCart(int paramInt)
  {
    int i = 0;
    UProduct.Product localProduct;
    // Find the product with the given id in the search results
    while (true)
    {
      if (i >= this.activity.products.size())
      {
        localProduct = null;
        break;
      }
      if (((UProduct.Product)this.activity.products.get(i)).getId() == paramInt)
      {
        localProduct = (UProduct.Product)this.activity.products.get(i);
        break;
      }
      i++;
    }
    // The matched product feeds the attribute dialog; build() comes before the setters, and the
    // cart callback is set after show().
    ProductAttributeDialog localProductAttributeDialog = new ProductAttributeDialog(this.activity.context, new SearchDialogCallback(this));
    localProductAttributeDialog.build();
    localProductAttributeDialog.setProduct(localProduct);
    localProductAttributeDialog.setCancelable(true);
    localProductAttributeDialog.setCanceledOnTouchOutside(true);
    localProductAttributeDialog.setStandards(localProduct.standard_list);
    localProductAttributeDialog.setAttributes(localProduct.attribute_list);
    localProductAttributeDialog.show();
    localProductAttributeDialog.setCartCallback(new SearchSkuCallback(this));
  }
}
