/*
 * Builds an action sheet at the bottom left with an optional title, a cancel link and a
 * single-choice list. build() must run before any other method, since it creates the views, the
 * adapter and the Dialog they use. A row click reaches the caller's listener through
 * ActionSheetItemListener, which closes the sheet after a short delay. The cancel link closes it
 * at once.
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
import android.widget.TextView;

import com.lamzuan.u.R;

import java.util.List;

public class ActionSheetDialog
{
	Dialog dialog;
	private View contentView;
	private TextView titleView;
	private TextView cancelView;
	private Context context;
	private ListView listView;
	private ActionSheetAdapter adapter;

	public ActionSheetDialog(Context context)
	{
		this.context = context;
	}

	public ActionSheetDialog build()
	{
		contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);

		titleView = (TextView) contentView.findViewById(R.id.txt_title);

		cancelView = (TextView) contentView.findViewById(R.id.txt_cancel);
		cancelView.setOnClickListener(new ActionSheetCancelListener(this));

		listView = (ListView) contentView.findViewById(R.id.item_listview);
		adapter = new ActionSheetAdapter(this, context);

		listView.setAdapter(adapter);

		LinearLayout.LayoutParams lvlp = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		lvlp.width = ScreenUtils.getScreenWidth(context);
		// The list spans the full screen width and half the screen height, for example 960 px on a
		// 1920 px screen.
		lvlp.height = ScreenUtils.getScreenHeight(context) / 2;
		listView.setLayoutParams(lvlp);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setPadding(int left, int top, int right, int bottom)
	{
		contentView.setPadding(left, top, right, bottom);
		return this;
	}

	public ActionSheetDialog setTitle(String title)
	{
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public ActionSheetDialog setItems(List<String> items, String s,
			OnItemSelectedListener listener)
	{
		// Preselects the entry equal to s: the last one when there are duplicates, and the first
		// row when none matches. s must not be null when items has entries.
		int index = 0;
		for (int i = 0; i < items.size(); i++)
		{
			if (s.equals(items.get(i)))
			{
				index = i;
			}

		}
		// The wrapper forwards each choice and schedules the dismiss, so callers do not need to
		// close the sheet themselves.
		adapter.setData(items, index, new ActionSheetItemListener(this, listener));
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel)
	{
		dialog.setCancelable(cancel);
		return this;

	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel)
	{
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show()
	{
		dialog.show();
	}
}
