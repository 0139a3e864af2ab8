/*
 * Opens the second message screen for the notice type tapped in the first screen's list, passing
 * that type's message_type as an extra.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MessageFirstItemClickListener implements AdapterView.OnItemClickListener {

    final UMessageActivityFirst owner;

    MessageFirstItemClickListener(UMessageActivityFirst owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap is acted on only when the list exists and holds a non-null entry at that
        // position; otherwise nothing happens.
        if (owner.noticeTypes !=null&&owner.noticeTypes.get(position)!=null) {
            Log.d("rrcc", ">>>-UMessageActivityFirst--position=" + position);
            Intent intent = new Intent();
            intent.setClass(owner.baseContext, UMessageActivitySecond.class);
            intent.putExtra("message_type", owner.noticeTypes.get(position).getMessage_type());
            owner.startActivity(intent);
        }
    }
}
