/*
 * OK button of the rename dialog. It reads the new name from the dialog's username_edit field. If
 * the name is non-empty, it asks the activity to rename oldName through updateCuttingName with the
 * "edit" action and shows editView again.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lamzuan.u.R;

class RenameConfirmListener implements View.OnClickListener {
    final CuttingItemActions handler;
    private final View dialogView;
    private final String oldName;

    RenameConfirmListener(CuttingItemActions handler, View dialogView, String oldName) {
        this.handler = handler;
        this.dialogView = dialogView;
        this.oldName = oldName;
    }

    @Override
    public void onClick(View v) {
        EditText editText = (EditText) dialogView.findViewById(R.id.username_edit);
        String newStr = editText.getText().toString();
        // An empty name only shows a toast, and editView stays hidden. A name made only of spaces
        // still passes this check.
        if (!newStr.equals("")) {
            handler.activity.updateCuttingName(oldName, newStr, "edit");
            handler.activity.editView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(handler.activity.context, "开料单名称不能为空", Toast.LENGTH_SHORT).show();
        }
    }

}
