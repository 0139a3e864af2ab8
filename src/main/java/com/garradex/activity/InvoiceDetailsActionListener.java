/*
 * Binds one action offered for an invoice to a button on the invoice details screen, sending that
 * action's code through the screen's presenter when tapped.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UOrderDetails.ActionList;

class InvoiceDetailsActionListener implements View.OnClickListener {

    final UInvoiceDetailsActivity owner;
    /**
     * Held per listener, so each button instance fires only its own action.
     */
    private final ActionList action;

    InvoiceDetailsActionListener(UInvoiceDetailsActivity owner, ActionList action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Each button sends the action the invoice offered with it.
        owner.presenter.updateInvoice(owner.context, action.action);
    }
}
