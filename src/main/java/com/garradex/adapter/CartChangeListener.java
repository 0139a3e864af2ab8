package com.garradex.adapter;

/**
 * Quantity changes on a ProductAdapter row, reported with the row's product id.
 */
public interface CartChangeListener {
    void onCartNoop(String productId);

    void onQuantitySet(String productId, int quantity);

    void onQuantityIncrease(String productId);

    void onQuantityDecrease(String productId);
}
