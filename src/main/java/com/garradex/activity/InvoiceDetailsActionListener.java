package com.garradex.activity;

import android.view.View;

class InvoiceDetailsActionListener implements View.OnClickListener {

    final UInvoiceDetailsActivity owner;

    InvoiceDetailsActionListener(UInvoiceDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click passes the same value 3 to updateInvoice, whichever view was tapped.
        owner.presenter.updateInvoice(owner.context, 3);
    }
}
