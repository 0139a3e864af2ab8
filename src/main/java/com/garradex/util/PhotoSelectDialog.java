/*
 * Builds a full-width dialog at the bottom with camera, photo and cancel buttons, each wired to a
 * listener class that holds this dialog. build() must come before setCancelable,
 * setCanceledOnTouchOutside and show, which all use the Dialog it creates. The camera and photo
 * buttons call listener and then dismiss, so setListener must be called before the user can tap
 * them.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lamzuan.u.R;

public class PhotoSelectDialog
{
	PhotoSelectListener listener;
	Dialog dialog;
	private Context context;

	public PhotoSelectDialog(Context context)
	{
		this.context = context;
	}

	public PhotoSelectDialog build()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, null);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		bt1.setOnClickListener(new CameraClickListener(this));
		bt2.setOnClickListener(new PhotoClickListener(this));
		bt3.setOnClickListener(new CancelClickListener(this));
		int screenW = ScreenUtils.getScreenWidth(context);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// Sets the width on the window itself, to the full screen width in pixels.
		lp.width = screenW;
		dialogWindow.setAttributes(lp);
		return this;
	}

	public PhotoSelectDialog setCancelable(boolean cancel)
	{
		dialog.setCancelable(cancel);
		return this;

	}

	/**
	 * Returns void, so it cannot be chained with the builder calls.
	 */
	public void setListener(PhotoSelectListener listener)
	{
		this.listener = listener;
	}

	public PhotoSelectDialog setCanceledOnTouchOutside(boolean cancel)
	{
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show()
	{
		dialog.show();
	}
}
