/*
 * Handles search result rows. Opening a product starts the details activity and finishes the
 * search screen. Adding to the cart finds the product by id among the results and opens an
 * attribute dialog, whose messages go to SearchDialogCallback and whose cart result goes to
 * SearchSkuCallback.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductListener;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;

class SearchResultListener implements ProductListener
{
  final USearchActivity activity;
  
  SearchResultListener(USearchActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void openProductDetails(int productId)
  {
    Intent intent = new Intent(this.activity.context, UProductDetailsActivity.class);
    intent.putExtra("ProductId", productId + "");
    this.activity.startActivity(intent);
    // Finishing removes the search screen from the back stack, so going back from details skips
    // it.
    this.activity.finish();
  }
  
  @Override
  public void addProductToCart(int productId)
  {
    int i = 0;
    UProduct.Product product;
    // Find the product with the given id in the search results
    while (true)
    {
      if (i >= this.activity.products.size())
      {
        product = null;
        break;
      }
      if (((UProduct.Product)this.activity.products.get(i)).getId() == productId)
      {
        product = (UProduct.Product)this.activity.products.get(i);
        break;
      }
      i++;
    }
    ProductAttributeDialog dialog = new ProductAttributeDialog(this.activity.context, new SearchDialogCallback(this));
    dialog.build();
    dialog.setProduct(product);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setStandards(product.standard_list);
    dialog.setAttributes(product.attribute_list);
    dialog.show();
    dialog.setCartCallback(new SearchSkuCallback(this));
  }
}
