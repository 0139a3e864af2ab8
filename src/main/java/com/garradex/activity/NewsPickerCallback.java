/*
 * Applies a picker choice. The selected entry is shown in the text view, mapped to an id through
 * the fragment's cuttingIdByName map, and that id is passed to loadCuttingList.
 */
package com.garradex.activity;

import android.util.Log;
import android.widget.TextView;

import com.garradex.util.ActionSelectListener;

import java.util.List;

class NewsPickerCallback implements ActionSelectListener {

    private final TextView textView;
    private final List items;
    final NewsFragment fragment;

    NewsPickerCallback(NewsFragment newsFragment, TextView view, List mItems){

        fragment = newsFragment;
        textView = view;
        items = mItems;
    }

    @Override
    public void onItemSelected(int position) {
        // Items must hold strings, because each entry is cast to CharSequence and to String.
        textView.setText((CharSequence) items.get(position));
        String name = (String) items.get(position);
        String strId = (String) fragment.cuttingIdByName.get(items.get(position));
        Log.d("rrcc", ">>>>>-name=" + name + "--strId=" + strId);

        fragment.loadCuttingList(strId);
    }
}
