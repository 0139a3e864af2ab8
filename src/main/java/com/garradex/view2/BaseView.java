package com.garradex.view2;

/**
 * 基础View接口，定义通用方法。
 */
public interface BaseView {
    /**
     * There are no default methods, so every view extending this must implement all five. The
     * callbacks call showLoading when their answer arrives, and most views end their loading
     * dialog or pull there.
     */
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showToast(String msg);

    void showMessage(String msg);

}
