/*
 * Holds one UProduct.Product through a getter and setter pair.
 */
package com.garradex.view2;

import com.garradex.bean.UProduct;

public interface ProductView {
    UProduct.Product getProduct();

    void setProduct(UProduct.Product product);
}
