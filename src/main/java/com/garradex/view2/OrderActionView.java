package com.garradex.view2;

/**
 * What an order screen does for each action code the router dispatches.
 */
public interface OrderActionView {
    void onEdit();

    void onCall();

    void onFeedback();

    void onCancel();

    void onPromptlyPay();

    void onReceipt();

    void onRefund();

    void onManageCheck();

    void onCallSeller();

    void onUserMessage();

    void onPermission();
}
