package com.garradex.view2;

/**
 * Adds read access to the entered account and password on top of BaseView, with the view
 * supplying both.
 */
public interface LoginView extends BaseView {
    String getAccount();

    String getPassword();
}
