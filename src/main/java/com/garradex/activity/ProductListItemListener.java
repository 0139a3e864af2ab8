/*
 * Handles product list row events. Picking a product opens the details activity. Adding to the
 * cart either puts one more of the first SKU straight into the shared ProductCart, or opens an
 * attribute dialog. That dialog's messages go to ProductListDialogListener, and its cart result
 * goes to ProductListSkuCallback.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductAdapterListener;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;
import com.garradex.util.ProductCart;

class ProductListItemListener implements ProductAdapterListener
{
  final UProductListActivity activity;
  
  ProductListItemListener(UProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProductIdSelected(int productId)
  {
    Intent intent = new Intent(this.activity.context, UProductDetailsActivity.class);
    // The id travels as a String under ProductId, so 42 is sent as "42".
    intent.putExtra("ProductId", productId + "");
    this.activity.startActivity(intent);
  }
  
  @Override
  public void onProductAddToCart(UProduct.Product product)
  {
    // Products flagged "0" are added straight away with their first standard and SKU
    if ((product.getIs_show() != null) && (product.getIs_show().equals("0")))
    {
      // The new quantity is the current count for the first SKU path plus one, so 2 in the cart
      // becomes 3. Both lists need at least one entry, or get(0) throws.
      int i = ProductCart.getInstance().getSelectedSkuQuantity(product.attribute_list.sku_path.get(0)) + 1;
      ProductCart.getInstance().setQuantity(product, product.standard_list.get(0), product.attribute_list.sku_path.get(0), i);
      UBean.updateShopCartAmount();
      this.activity.adapter.notifyDataSetChanged();
      return;
    }
    ProductAttributeDialog dialog = new ProductAttributeDialog(this.activity.context, new ProductListDialogListener(this));
    dialog.build();
    dialog.setProduct(product);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setStandards(product.standard_list);
    dialog.setAttributes(product.attribute_list);
    dialog.show();
    dialog.setCartCallback(new ProductListSkuCallback(this));
  }
}
