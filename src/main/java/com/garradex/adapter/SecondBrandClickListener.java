package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UCuttingBrand;

/**
 * Header click for the UCuttingBrand list: toggles the group, clears the child selection, then reports
 * the brand id.
 */
class SecondBrandClickListener implements View.OnClickListener{
    final SecondBrandExpandableAdapter adapter;
    private final int groupPosition;
    private final UCuttingBrand brand;

    SecondBrandClickListener( SecondBrandExpandableAdapter adapter, int groupPosition, UCuttingBrand brand) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleGroup(groupPosition);
        adapter.selectedChild = -1;
        // Used without a null check, so setBrandSelectListener must be called before any header
        // can be clicked.
        adapter.brandSelectListener.onBrandSelected(Integer.valueOf(brand.getBrandId()));
    }
}
