/*
 * Opens the detail popup for a tapped message, anchored at the tapped row and using the notice at
 * the same position in the activity's notices list.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garradex.bean.Notice;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity messageActivity){

        activity = messageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        //消息显示详情
        if(activity.notices == null || activity.notices.get(position) == null) {
            return;
        }
        activity.showDetailPopup(view, (Notice) activity.notices.get(position));
    }
}
