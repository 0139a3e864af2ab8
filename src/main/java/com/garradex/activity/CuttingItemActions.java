/*
 * Handles the three per-row actions of the cutting-list adapter in FastBoardCutActivity. A row tap
 * opens FastBoardCutSecondActivity for that item, edit shows a rename dialog, and delete shows a
 * confirm dialog. Each dialog button is its own listener object that holds this instance so it can
 * reach the activity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.garradex.adapter.CuttingActionListener;
import com.garradex.util.AlertDialogBuilder;
import com.lamzuan.u.R;

class CuttingItemActions implements CuttingActionListener {
    final FastBoardCutActivity activity;

    CuttingItemActions(FastBoardCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {

        // position indexes myCuttingList, so the adapter must be backed by that list. The item's
        // id travels as the "itemId" extra.
        Intent item = new Intent(activity, FastBoardCutSecondActivity.class);
        String idString = activity.myCuttingList.get(position).id;
        item.putExtra("itemId", idString);
        activity.startActivity(item);

        Log.d("rrcc", ">>>--快速开料单例子>>>>>arg2=" + idString);
    }

    @Override
    public void onEditClick(String oldName) {

        LayoutInflater layout = LayoutInflater.from(activity.context);
        // The inflated view is final because RenameConfirmListener reads the typed name from it
        // when OK is pressed.
        final View dialogView = layout.inflate(R.layout.view_alertdialog, null);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity.context);
        final String oldStr = oldName;
        builder.setView(dialogView).setTitle("重命名")
                .setCancelable(true)
                .setPositiveButton("确定", new RenameConfirmListener(this, dialogView, oldStr))
                .setNegativeButton("取消", new RenameCancelListener(this))
                .show();
    }

    @Override
    public void onDeleteClick(String itemName) {
        // The item's name goes to DeleteConfirmListener, which performs the deletion only after
        // the user confirms.
        new AlertDialogBuilder(activity.context).builder()
                .setTitle("确认要删除此项目吗")
                .setNegativeButton("取消", new DeleteCancelListener(this))
                .setPositiveButton("确定", new DeleteConfirmListener(this, itemName))
                .show();
    }
}
