package com.garradex.view2;

/**
 * Adds read access to a keyword and a code on top of BaseView, with the view supplying both.
 */
public interface SearchView extends BaseView {
    String getKeyword();

    String getCode();
}
