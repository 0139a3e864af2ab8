/*
 * Shows recharge amounts as toggle tags. The tag at checkedPosition follows anyChecked and every
 * other tag follows allChecked. Checking a tag makes RechargeCheckedListener move checkedPosition
 * to it and redraw, which leaves the other tags unchecked while allChecked is false. Clicking a
 * tag makes RechargeClickListener record selectedIndex and call the activity, and callers read the
 * chosen amount through getSelectedIndex.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.garradex.activity.UStatementRechargeActivity;
import com.garradex.bean.URecharge;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class RechargeAmountAdapter extends BaseAdapter {

    private Context context;
    private
    List<URecharge.amount> amounts;
    private boolean allChecked = false;
    /**
     * 当前选择的响应的位置
     */
    private int checkedPosition = 0;
    /**
     * Checked state of the tag at checkedPosition; it starts false, so that tag is unchecked until
     * one is tapped.
     */
    boolean anyChecked = false;
    /**
     * Index of the last tapped tag when it ended up checked, or -1 when none is; written by
     * RechargeClickListener.
     */
    int selectedIndex = -1;
    /**
     * Held so the click listener can call back into the screen.
     */
    UStatementRechargeActivity activity;


    public RechargeAmountAdapter(Context context, List<URecharge.amount> amounts, int checkedPosition, UStatementRechargeActivity activity) {
        this.context = context;
        this.amounts = amounts;
        this.checkedPosition = checkedPosition;
        this.activity = activity;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Records which tag is checked and whether it is; on the redraw that tag is drawn with
     * anyChecked and all others with allChecked.
     */
    public void updateChecked(int checkedPosition, boolean anyChecked) {



        notifyDataSetChanged();
        this.checkedPosition = checkedPosition;
        this.anyChecked = anyChecked;

    }

    /**
     * Because anyChecked is also cleared, setAllChecked(false) unchecks every tag, including the
     * one at checkedPosition.
     */
    public void setAllChecked(boolean checked) {
        this.allChecked = checked;
        this.anyChecked = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int i) {
        return amounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        URecharge.amount amount = amounts.get(i);

        //复用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_urecharge_tag_item, null);
        }

        final ToggleButton tv_tag = ViewHolderUtil.getCachedView(convertView, R.id.tv_tag);
        tv_tag.setText(amount.getName());
        // The on and off texts both equal the name, so toggling does not change the label.
        tv_tag.setTextOn(amount.getName());
        tv_tag.setTextOff(amount.getName());

        // Example: checkedPosition 2, anyChecked true and allChecked false leave only tag 2
        // checked.
        if (i == checkedPosition) {
            tv_tag.setChecked(anyChecked);
        } else {
            tv_tag.setChecked(allChecked);
        }

        // New listeners on each bind carry the current position, so a recycled tag reports its new
        // index.
        tv_tag.setOnCheckedChangeListener(new RechargeCheckedListener(this, tv_tag, i));
        tv_tag.setOnClickListener(new RechargeClickListener(this, tv_tag, i));

        return convertView;
    }
}
