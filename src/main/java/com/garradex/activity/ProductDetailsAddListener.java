/*
 * After a product is added to the cart from the details screen, swaps the cart icon's image and
 * shows the returned message as a short toast.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.AddCartCallback;
import com.lamzuan.u.R;

class ProductDetailsAddListener implements AddCartCallback
{
  final UProductDetailsActivity activity;
  
  ProductDetailsAddListener(UProductDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAddedToCart(String msg)
  {
    this.activity.shopcartIcon.setImageResource(R.drawable.details_add_selector);
    Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
  }
}
