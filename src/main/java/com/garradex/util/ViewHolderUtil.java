package com.garradex.util;

import android.util.SparseArray;
import android.view.View;

/**
 * using Tag for keep a SparseArray for a better performance.
 */
public class ViewHolderUtil
{

	/**
	 * Retrieves the view with the id viewId from the set of potential children
	 * from parentView.
	 * 
	 * @param parentView
	 *            the parent view that holds viewId as one of his children.
	 * @param viewId
	 *            the id of the view to retrieve.
	 * @return A cached view held by parentView that has the provided id.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T getCachedView(View parentView, int viewId)
	{
		// Uses the parent's tag as the cache. A view whose tag holds anything else throws
		// ClassCastException here.
		SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
		if (viewHolder == null)
		{
			viewHolder = new SparseArray<View>();
			parentView.setTag(viewHolder);
		}

		View childView = viewHolder.get(viewId);
		// A null result is stored as null too, so a missing id is looked up again on every call.
		if (childView == null)
		{
			childView = parentView.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View parentView, int viewId)
	{
		return (T) parentView.findViewById(viewId);
	}

}
