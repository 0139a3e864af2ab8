/*
 * Reacts to a child-tag button changing state. Checking it sets the selected background and adds
 * the tag's id under the adapter's group id to the ScreeningManager singleton. Unchecking it
 * restores the normal background and removes that id.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.garradex.bean.UTag;
import com.garradex.util.ScreeningManager;
import com.lamzuan.u.R;

class ChildTagCheckListener implements OnCheckedChangeListener {

	final ChildTagAdapter adapter;
	private final UTag.ChildTag tag;
	private final ToggleButton button;

	ChildTagCheckListener(ChildTagAdapter childTagAdapter, ToggleButton tagsView, UTag.ChildTag childTag) {
		adapter = childTagAdapter;
		button = tagsView;
		tag = childTag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			button.setBackgroundResource(R.drawable.screening_tags_selector);
			// groupId is read from the adapter when the event fires, so it is the value
			// setChildTags last stored.
			ScreeningManager.getInstance().addTag(adapter.groupId, tag.getId());
		} else {
			button.setBackgroundResource(R.drawable.screening_tags_normal);
			ScreeningManager.getInstance().removeTag(adapter.groupId, tag.getId());
		}
	}
}
