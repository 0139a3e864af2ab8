/*
 * On a tag click, stores the tag's position as the adapter's selectedIndex when the toggle is now
 * checked, or -1 when it is not, then calls clearSearch on the activity.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.ToggleButton;

class RechargeClickListener implements View.OnClickListener {
    final RechargeAmountAdapter adapter;
    private final
    ToggleButton button;
    private final
    int position;

    RechargeClickListener(RechargeAmountAdapter adapter, ToggleButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A ToggleButton flips its state before click listeners run, so isChecked already reflects
        // this tap.
        if (button.isChecked()) {
            adapter.selectedIndex = position;
        } else {
            adapter.selectedIndex = -1;
        }
        adapter.activity.clearSearch();
    }
}
