/*
 * On a tap of a brand header, toggles that group in the adapter, clears its selected child index,
 * then passes the brand's id to the adapter's brandSelectListener.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UBrand;

class BrandClickListener implements View.OnClickListener{
    final BrandExpandableAdapter adapter;
    private final int groupPosition;
    private final UBrand brand;

    BrandClickListener( BrandExpandableAdapter adapter, int groupPosition, UBrand brand) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleGroup(groupPosition);
        adapter.selectedChild = -1;

        adapter.brandSelectListener.onBrandSelected(brand.getBrandId());
    }
}
