package com.garradex.util;

import android.content.Context;

import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UBean;

/**
 * Opens the market tab on a category ("-1": the first one). The context must be the UBaseActivity.
 */
public class CategoryLauncher {

	private Context context;
	private String categoryId;

	public CategoryLauncher(Context context, String categoryId) {
		this.context = context;
		this.categoryId = categoryId;
	}

	public void launch() {
		UBean.mCategoryId = Integer.parseInt(categoryId);
		((UBaseActivity) context).switchTab(1);
	}
}
