package com.garradex.adapter;

/**
 * Callbacks from MyCuttingAdapter rows; ids come from CuttinItem.id.
 */
public interface CuttingActionListener{
	void onEditClick(String id);
	void onDeleteClick(String id );
	void onItemClick(int position);
}
