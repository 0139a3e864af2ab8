/*
 * Forwards each change of the invoice-type radio group to the creation presenter, passing the id
 * of the newly checked button.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

class InvoiceTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final UInvoiceCreateActivity owner;

    InvoiceTypeCheckListener(UInvoiceCreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.presenter.onTypeChecked(checkedId);
    }
}
