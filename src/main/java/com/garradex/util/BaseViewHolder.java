/*
 * Base for view holders. The constructor builds the view through createView and tags the view with
 * the holder, and setData stores the item before calling bindData.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder<T> {
	protected Context context;
	protected View view;
	protected T data;

	public BaseViewHolder(Context context) {
		this.context = context;
		// createView runs from the constructor, before subclass field initializers, so
		// implementations must not rely on subclass fields.
		view = createView();
		view.setTag(this);
	}

	protected abstract View createView();

	protected abstract void bindData(T data);

	public View getView() {
		return view;
	}

	public void setData(T data) {
		this.data = data;
		bindData(data);
	}
}
