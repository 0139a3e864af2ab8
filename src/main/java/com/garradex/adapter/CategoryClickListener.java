package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UBean2;

/**
 * Row click: notifies the listener, moves the highlight, and stores the id in UBean2.mCategoryId.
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
        // The listener sees the id before selectedPosition changes.
        adapter.listener.onCategorySelected(adapter.categories.get(position).getId());
        adapter.selectedPosition = position;
        // Integer.valueOf throws NumberFormatException if the id is not numeric.
        UBean2.mCategoryId = Integer.valueOf(adapter.categories.get(position).getId());
        adapter.notifyDataSetChanged();
    }
}
