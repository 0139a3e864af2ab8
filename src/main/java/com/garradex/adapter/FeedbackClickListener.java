/*
 * Opens UFeedbackDetailActivity for one feedback row, putting its id under "FeedbackID" and its
 * getIs_response value under "Feedbacktype". The row is looked up in adapter.feedbacks by position
 * at tap time, and adapter.context starts the activity.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.UFeedbackDetailActivity;

class FeedbackClickListener implements View.OnClickListener{
    final FeedbackAdapter adapter;
    private final int position;

    FeedbackClickListener( FeedbackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UFeedbackDetailActivity.class);
        intent.putExtra("FeedbackID", adapter.feedbacks.get(position).getId());
        intent.putExtra("Feedbacktype", adapter.feedbacks.get(position).getIs_response());
        adapter.context.startActivity(intent);
    }
}
