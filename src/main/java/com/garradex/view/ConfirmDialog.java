/*
 * Shows a themed confirmation dialog with a message and submit and cancel buttons, and reports the
 * choice to a ConfirmListener. The constructor only stores the message and the listener. The views
 * are looked up in onCreate, which runs when the dialog is first shown, and clicks come back
 * through onClick.
 */
package com.garradex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lamzuan.u.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private ConfirmListener listener;
	private Context context;
	private TextView titleView, contentView, submitView, cancelView;
	/**
	 * The title and button texts replace the layout's defaults only when they are non-empty; when
	 * they are null or empty, the layout's own text stays.
	 */
	private String titleText,submitText,cancelText,message;
	
	public ConfirmDialog(Context context,int theme,String message,ConfirmListener listener) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.listener = listener;
	}
	
	private void bindViews(){
		contentView = (TextView)findViewById(R.id.content);
		titleView = (TextView)findViewById(R.id.title);
		submitView = (TextView)findViewById(R.id.submit);
		submitView.setOnClickListener(this);
		cancelView = (TextView)findViewById(R.id.cancel);
		cancelView.setOnClickListener(this);

		contentView.setText(message);
		if(!TextUtils.isEmpty(submitText)){
			submitView.setText(submitText);
		}
		if(!TextUtils.isEmpty(cancelText)){
			cancelView.setText(cancelText);
		}
		if(!TextUtils.isEmpty(titleText)){
			titleView.setText(titleText);
		}
	}
	@Override
	public void onClick(View view) {
		// Cancel reports false and then dismisses. Submit reports true but leaves the dialog open,
		// so the listener must close it through the dialog it receives.
		switch(view.getId()){
		case R.id.cancel:
			if(listener != null){
				listener.onResult(this, false);
			}
			dismiss();
			break;
		case R.id.submit:
			if(listener != null){
				listener.onResult(this, true);
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commom);
		setCanceledOnTouchOutside(false);
		bindViews();
	}
}
