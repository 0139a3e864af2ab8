/*
 * Turns the cart adapter's row events into calls on the cart fragment's presenter. A selection
 * change refreshes the cart and then updates checkout state, and count changes go to addItem or
 * updateItem. Tapping a row's SKU opens a product SKU dialog filled with the product's standards,
 * attributes and current path. That dialog's errors go to CartDialogCallback, and its add result
 * goes to CartDialogDismissCallback.
 */
package com.garradex.activity;

import com.garradex.adapter.ShoppingCartAdapterListener;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ProductSkuDialog;

class CartItemListener implements ShoppingCartAdapterListener
{
  final UShopCartFragment fragment;
  
  CartItemListener(UShopCartFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSelectionChanged()
  {
    this.fragment.presenter.refreshCart(false);
    // The select-all box follows the rows.
    this.fragment.presenter.updateCheckoutState();
  }
  
  @Override
  public void onSkuClick(UProduct.Product product, UProductAttributeList.SkuPath skuPath)
  {
    ProductSkuDialog dialog = new ProductSkuDialog(this.fragment.context, new CartDialogCallback(this));
    dialog.build();
    dialog.setProduct(product);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setStandards(product.standard_list);
    dialog.setAttributes(product.attribute_list);
    dialog.setCheckedSkuPath(skuPath);
    dialog.show();
    // The cart listener is attached only after show, so an add reported by the dialog triggers a
    // cart refresh through CartDialogDismissCallback.
    dialog.setCartListener(new CartDialogDismissCallback(this));
  }
  
  @Override
  public void onIncrease(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath)
  {
    // Increase passes product, standard and path to addItem.
    this.fragment.presenter.addItem(product, standard, skuPath);
  }
  
  @Override
  public void onCountEntered(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath, int quantity)
  {
    // The typed quantity is passed through unchanged; no range check is made here.
    this.fragment.presenter.updateItem(product, standard, skuPath, quantity);
  }
  
  @Override
  public void onReduce(UProductAttributeList.SkuPath skuPath)
  {
    // A reduce event carries only the SKU path, so the presenter works from the path alone.
    this.fragment.presenter.updateSku(skuPath);
  }
  
  @Override
  public void onPathSelected(UProductAttributeList.SkuPath skuPath)
  {
    // A path selection goes to removeSku, not to a selection update.
    this.fragment.presenter.removeSku(skuPath);
  }
}
