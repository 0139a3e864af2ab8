package com.garradex.view2;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * showNoProducts sits beside the inherited showEmpty, and implementers must provide both.
 */
public interface ProductListView extends BaseView {
    void showProducts(List<UProduct.Product> prodList);

    /**
     * The API name is read from the view, so callers pull the interface to request instead of
     * having it passed in.
     */
    String getApiName();

    void showNoProducts();
}
