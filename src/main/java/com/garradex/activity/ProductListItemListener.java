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
  
  ProductListItemListener(UProductListActivity paramUProductListActivity)
  {
    this.activity = paramUProductListActivity;
  }
  
  /**
   * The id travels as a string extra under "ProductId".
   */
  @Override
  public void onProductIdSelected(int paramInt)
  {
    Intent localIntent = new Intent(this.activity.context, UProductDetailsActivity.class);
    localIntent.putExtra("ProductId", paramInt + "");
    this.activity.startActivity(localIntent);
  }
  
  @Override
  public void onProductAddToCart(UProduct.Product paramProduct)
  {
    // Products flagged "0" are added straight away with their first standard and SKU
    if ((paramProduct.getIs_show() != null) && (paramProduct.getIs_show().equals("0")))
    {
      // Needs non-empty standard_list and sku_path; the new quantity is the cart count plus one,
      // e.g. 2 becomes 3.
      int i = ProductCart.getInstance().getSelectedSkuQuantity(paramProduct.attribute_list.sku_path.get(0)) + 1;
      ProductCart.getInstance().setQuantity(paramProduct, paramProduct.standard_list.get(0), paramProduct.attribute_list.sku_path.get(0), i);
      // The cart total is refreshed before the list redraws.
      UBean.updateShopCartAmount();
      this.activity.adapter.notifyDataSetChanged();
      return;
    }
    // Other products open the attribute dialog; build() runs before any setter.
    ProductAttributeDialog localProductAttributeDialog = new ProductAttributeDialog(this.activity.context, new ProductListDialogListener(this));
    localProductAttributeDialog.build();
    localProductAttributeDialog.setProduct(paramProduct);
    localProductAttributeDialog.setCancelable(true);
    localProductAttributeDialog.setCanceledOnTouchOutside(true);
    localProductAttributeDialog.setStandards(paramProduct.standard_list);
    localProductAttributeDialog.setAttributes(paramProduct.attribute_list);
    localProductAttributeDialog.show();
    // The cart callback is attached only after show(); it redraws the list on cart messages.
    localProductAttributeDialog.setCartCallback(new ProductListSkuCallback(this));
  }
}
