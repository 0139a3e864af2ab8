package com.garradex.view2;

import com.garradex.bean.UProduct;

import java.util.List;

/**
 * showEmpty3 sits beside the inherited showEmpty, and implementers must provide both.
 */
public interface ProductListView extends BaseView {
    void showProducts(List<UProduct.Product> prodList);

    /**
     * The keyword is read from the view, so callers pull the search term instead of having it
     * passed in.
     */
    String getKeyword();

    void showEmpty3();
}
