package com.garradex.adapter;

/**
 * Taps on a product row: both pass the product's id.
 */
public interface ProductListener {
    void openProductDetails(int productId);

    void addProductToCart(int productId);
}
