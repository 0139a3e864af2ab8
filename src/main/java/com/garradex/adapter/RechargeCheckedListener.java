/*
 * Keeps a recharge tag's background in step with its checked state. When a tag becomes checked, it
 * becomes the adapter's tracked position through updateChecked. Unchecking only changes the
 * background and leaves the adapter's state as it was.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.lamzuan.u.R;

class RechargeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeAmountAdapter adapter;
    private final
    ToggleButton button;
    private final
    int position;

    RechargeCheckedListener(RechargeAmountAdapter adapter,
                            ToggleButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The selected and normal drawables are swapped on every change, whether the tag is
        // checked or unchecked.
        button.setBackgroundResource(isChecked ? R.drawable.screening_tags_selector : R.drawable.screening_tags_normal);
        if (isChecked == true) {
            adapter.anyChecked = isChecked;
            adapter.updateChecked(position, adapter.anyChecked);
        }
    }
}
