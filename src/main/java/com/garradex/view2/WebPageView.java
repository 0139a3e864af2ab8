package com.garradex.view2;

/**
 * Adds loading a page address into the screen's web view to BaseView.
 */
public interface WebPageView extends BaseView {
    void loadUrl(String url);
}
