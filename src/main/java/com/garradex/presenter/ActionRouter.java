/*
 * Maps an integer action code to one handler on the OrderActionView given to the constructor. A
 * caller can forward a numbered action without knowing the view's method names.
 */
package com.garradex.presenter;

import com.garradex.view2.OrderActionView;

public class ActionRouter {
    /**
     * The view is not null-checked, so routing with a null view throws NullPointerException on any
     * code from -1 to 9.
     */
    private OrderActionView view;

    public ActionRouter(OrderActionView view) {
        this.view = view;
    }

    /**
     * Codes -1 through 9 each call exactly one view method; for example, 3 calls onReceipt. Any
     * other code, such as 10 or -2, falls to default and does nothing, so callers must use this
     * same numbering.
     */
    public void dispatchAction(int action) {
        switch (action) {
            case -1:
                view.onEdit();
                break;
            case 0:
                view.onCall();
                break;
            case 1:
                view.onFeedback();
                break;
            case 2:
                view.onUserMessage();
                break;
            case 3:
                view.onReceipt();
                break;
            case 4:
                view.onRefund();
                break;
            case 5:
                view.onPermission();
                break;
            case 6:
                view.onCancel();
                break;
            case 7:
                view.onPromptlyPay();
                break;
            case 8:
                view.onManageCheck();
                break;
            case 9:
                view.onCallSeller();
                break;
            default:
                break;
        }
    }
}
