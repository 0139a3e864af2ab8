/*
 * Wraps one mutable list of CuttingListDetailBean.Content.Detail.Product entries, which the getter
 * and setter hand out and replace by reference.
 */
package com.garradex.bean;

import java.util.List;

public class UCuttingProduct {
    private List<CuttingListDetailBean.Content.Detail.Product> product_list;

    public List<CuttingListDetailBean.Content.Detail.Product> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<CuttingListDetailBean.Content.Detail.Product> product_list) {
        this.product_list = product_list;
    }
}
