/*
 * Sends toast text from the product list's attribute dialog to the list activity's showDialog, so
 * it appears as a dialog.
 */
package com.garradex.activity;

import com.garradex.util.ToastCallback;

class ProductListDialogListener implements ToastCallback
{
  final ProductListItemListener parent;
  
  ProductListDialogListener(ProductListItemListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onToast(String text)
  {
    this.parent.activity.showDialog(text);
  }
}
