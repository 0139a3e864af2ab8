package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UBrand2;

/**
 * Header click for the UBrand2 list: toggles the group, clears the child selection, then reports
 * the brand id.
 */
class SecondBrandClickListener implements View.OnClickListener{
    final SecondBrandExpandableAdapter adapter;
    private final int groupPosition;
    private final UBrand2 brand;

    SecondBrandClickListener( SecondBrandExpandableAdapter adapter, int groupPosition, UBrand2 brand) {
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
