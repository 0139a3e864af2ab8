/*
 * Row tap handler for the by-type list. It opens FastBoardCutSecondActivity with the row's id from
 * kindCuttingList as the "itemId" extra, so it belongs only on the list backed by kindCuttingList.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final FastBoardCutActivity activity;

    TypeItemClickListener(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        Intent item = new Intent(activity, FastBoardCutSecondActivity.class);
        item.putExtra("itemId", activity.kindCuttingList.get(position).id);
        activity.startActivity(item);

        Log.d("rrcc", ">>>--按工种>>>>>arg2=" + position);
    }
}
