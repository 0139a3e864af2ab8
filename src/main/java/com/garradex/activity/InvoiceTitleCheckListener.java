/*
 * Forwards each change of the invoice-title radio group to the creation presenter, passing the id
 * of the newly checked button.
 */
package com.garradex.activity;

import android.widget.RadioGroup;

class InvoiceTitleCheckListener implements RadioGroup.OnCheckedChangeListener {

    final UInvoiceCreateActivity owner;

    InvoiceTitleCheckListener(UInvoiceCreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.presenter.onTitleChecked(checkedId);
    }
}
