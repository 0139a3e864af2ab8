/*
 * Receives product list events: a row tap reports the product id, and the cart button reports the
 * whole product.
 */
package com.garradex.adapter;

import com.garradex.bean.UProduct;

public interface ProductAdapterListener {

    public abstract void onProductIdSelected(int productId);
    public abstract void onProductAddToCart(UProduct.Product product);
}
