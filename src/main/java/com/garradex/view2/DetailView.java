package com.garradex.view2;

/**
 * Adds one string-based detail display to BaseView.
 */
public interface DetailView extends BaseView {
    void showDetail(String detail);
}
