package com.garradex.activity;

import com.garradex.util.ToastCallback;

/**
 * Dialog toast text is shown as a dialog on the product list activity.
 */
class ProductListDialogListener implements ToastCallback
{
  final ProductListItemListener parent;
  
  ProductListDialogListener(ProductListItemListener paramProductListItemListener)
  {
    this.parent = paramProductListItemListener;
  }
  
  @Override
  public void onToast(String paramString)
  {
    this.parent.activity.showDialog(paramString);
  }
}
