/*
 * Builds a dialog anchored to the bottom that holds a list of strings, set up through chained
 * calls. build() must come first, because it creates the content view, adapter and Dialog that the
 * other methods use. setItems then loads the options and show() displays them. The caller's
 * listener reaches the adapter wrapped in an ActionSelectForwarder.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lamzuan.u.R;

import java.util.List;

public class ActionSelectDialog
{
	Dialog dialog;
	private View contentView;
	private Context context;
	private ListView listView;
	private ActionSelectAdapter adapter;

	public ActionSelectDialog(Context context)
	{
		this.context = context;
	}

	public ActionSelectDialog build()
	{
		contentView = LayoutInflater.from(context).inflate(R.layout.view_actionselect, null);
		listView = (ListView) contentView.findViewById(R.id.item_listview);
		adapter = new ActionSelectAdapter(this, context);

		listView.setAdapter(adapter);

		LinearLayout.LayoutParams lvlp = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		lvlp.width = ScreenUtils.getScreenWidth(context);
		// The list takes a quarter of the screen height, for example 480 px on a 1920 px screen.
		lvlp.height = ScreenUtils.getScreenHeight(context) / 4;
		listView.setLayoutParams(lvlp);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Zero offsets keep the window against the bottom edge set by the gravity.
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSelectDialog setPadding(int left, int top, int right, int bottom)
	{
		contentView.setPadding(left, top, right, bottom);
		return this;
	}

	public ActionSelectDialog setItems(List<String> items, String s, ActionSelectListener listener)
	{
		// Finds the index of the entry equal to s. With duplicates the last match wins, and with
		// no match the index stays 0. A null s throws NullPointerException unless items is empty.
		int index = 0;
		for (int i = 0; i < items.size(); i++)
		{
			if (s.equals(items.get(i)))
			{
				index = i;
			}
		}
		adapter.setData(items, index, new ActionSelectForwarder(this, listener));
		return this;
	}

	public ActionSelectDialog setCancelable(boolean cancel)
	{
		dialog.setCancelable(cancel);
		return this;

	}

	public ActionSelectDialog setCanceledOnTouchOutside(boolean cancel)
	{
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show()
	{
		dialog.show();
	}

}
