/*
 * Keeps a reference to the TagGroupAdapter that created it; its onClick has an empty body.
 */
package com.garradex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class TagGroupClickListener implements OnClickListener{

	final TagGroupAdapter adapter;

	TagGroupClickListener(TagGroupAdapter tagGroupAdapter) {
		adapter = tagGroupAdapter;
	}

	@Override
	public void onClick(View v) {
		
	}
}
