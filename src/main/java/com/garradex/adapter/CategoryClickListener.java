/*
 * The listener hears of the tap before selectedPosition and UCuttingBean.mCategoryId change, and
 * the redraw comes last so the new row is drawn highlighted.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UCuttingBean;

/**
 * Row click: notifies the listener, moves the highlight, and stores the id in
 * UCuttingBean.mCategoryId.
 */
class CategoryClickListener implements View.OnClickListener{
    final CategoryAdapter adapter;
    private final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCategorySelected(adapter.categories.get(position).getId());
        adapter.selectedPosition = position;
        // Integer.valueOf parses the String id; a non-numeric id throws NumberFormatException
        // here, after the listener call.
        UCuttingBean.mCategoryId = Integer.valueOf(adapter.categories.get(position).getId());
        adapter.notifyDataSetChanged();
    }
}
