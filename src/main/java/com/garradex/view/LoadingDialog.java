/*
 * Shows a centered loading dialog whose image background plays a frame animation, with an optional
 * message line. Build it with create, because create sets the content view that setMessage and the
 * focus handler look up.
 */
package com.garradex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lamzuan.u.R;

public class LoadingDialog extends Dialog {
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	private Context context = null;
	
	public static LoadingDialog create(Context context) {
		LoadingDialog instance = new LoadingDialog(context, R.style.CustomProgressDialog);	
		instance.setContentView(R.layout.customprogressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}
	
	public LoadingDialog setMessage(String message) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		
		// If the message view is not found, for example before a content view is set, the call
		// does nothing and still returns this for chaining.
		if (tvMsg != null){
			tvMsg.setText(message);
		}
		return this;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) { 
        // Runs on every focus change, whether focus is gained or lost; the image's background must
        // be an AnimationDrawable.
        ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
