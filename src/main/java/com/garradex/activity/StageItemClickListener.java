/*
 * Row tap handler for the by-stage list. It opens FastBoardCutSecondActivity for the tapped row
 * and passes the row's id as the "itemId" extra.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class StageItemClickListener implements AdapterView.OnItemClickListener {
    final FastBoardCutActivity activity;

    StageItemClickListener(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        Intent item = new Intent(activity, FastBoardCutSecondActivity.class);
        // position indexes workCuttingList, so this listener belongs only on the list backed by
        // that list.
        String idString = activity.workCuttingList.get(position).id;
        item.putExtra("itemId", idString);
        activity.startActivity(item);

        Log.d("rrcc", ">>>--按工程阶段>>>>>arg2=" + position + "--" + idString);
    }
}
