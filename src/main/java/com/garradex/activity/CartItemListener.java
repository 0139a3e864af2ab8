package com.garradex.activity;

import com.garradex.adapter.ShoppingCartAdapterListener;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ProductSkuDialog;

/**
 * Routes cart row events from the adapter to the fragment's presenter.
 */
class CartItemListener implements ShoppingCartAdapterListener
{
  final UShopCartFragment fragment;
  
  CartItemListener(UShopCartFragment paramUShopCartFragment)
  {
    this.fragment = paramUShopCartFragment;
  }
  
  @Override
  public void onSelectionChanged()
  {
    this.fragment.presenter.refreshCart(false);
    // The select-all box follows the rows.
    this.fragment.presenter.updateCheckoutState();
  }
  
  @Override
  public void onSkuClick(UProduct.Product paramProduct, UProductAttributeList.SkuPath paramSkuPath)
  {
    ProductSkuDialog localProductSkuDialog = new ProductSkuDialog(this.fragment.context, new CartDialogCallback(this));
    // build() runs before the setters; the row's current SKU path is pre-checked.
    localProductSkuDialog.build();
    localProductSkuDialog.setProduct(paramProduct);
    localProductSkuDialog.setCancelable(true);
    localProductSkuDialog.setCanceledOnTouchOutside(true);
    localProductSkuDialog.setStandards(paramProduct.standard_list);
    localProductSkuDialog.setAttributes(paramProduct.attribute_list);
    localProductSkuDialog.setCheckedSkuPath(paramSkuPath);
    localProductSkuDialog.show();
    // The listener is set after show(); when it fires, the whole cart reloads.
    localProductSkuDialog.setCartListener(new CartDialogDismissCallback(this));
  }
  
  @Override
  public void onIncrease(UProduct.Product paramProduct, UProductStandard paramUProductStandard, UProductAttributeList.SkuPath paramSkuPath)
  {
    // Increase passes product, standard and path to addItem.
    this.fragment.presenter.addItem(paramProduct, paramUProductStandard, paramSkuPath);
  }
  
  @Override
  public void onCountEntered(UProduct.Product paramProduct, UProductStandard paramUProductStandard, UProductAttributeList.SkuPath paramSkuPath, int paramInt)
  {
    this.fragment.presenter.updateItem(paramProduct, paramUProductStandard, paramSkuPath, paramInt);
  }
  
  @Override
  public void onReduce(UProductAttributeList.SkuPath paramSkuPath)
  {
    // Decrement needs only the SKU path.
    this.fragment.presenter.updateSku(paramSkuPath);
  }
  
  @Override
  public void onPathSelected(UProductAttributeList.SkuPath paramSkuPath)
  {
    // Path selection removes that SKU through the presenter.
    this.fragment.presenter.removeSku(paramSkuPath);
  }
}
