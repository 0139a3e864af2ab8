/*
 * Builds a StyledDialog from a fixed layout, using chained setters that only record the title,
 * message and button settings. create reads those fields when it is called, so the setters must
 * run first. A button with text gets that text and, if a listener was given, a click wrapper that
 * forwards to it. A button with null text is hidden.
 */
package com.garradex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lamzuan.u.R;

public class DialogBuilder {
	
	private String message;
	private String title;
	private String positiveText;
	private String negativeText;
	private View customView;
	private Context context;
	
	/**
	 * These are package-private so the click wrappers read them from the builder at click time; a
	 * later setter call on the same builder changes what an existing dialog invokes.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	public DialogBuilder(Context context){	
		this.context = context;
	}
	
	public StyledDialog create(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final StyledDialog dialog = new StyledDialog(context,R.style.Dialog);
		View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		// set the dialog title
		((TextView)layout.findViewById(R.id.title)).setText(title);
		//positiveButton
		if(positiveText != null)
		{
			((Button)layout.findViewById(R.id.positiveButton)).setText(positiveText);
			// Without a listener the button shows but does nothing when clicked. The wrapper never
			// dismisses either, so the listener must close the dialog itself.
			if(positiveListener != null)
				((Button)layout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
		}
		else
		{
			// if no confirm button just set the visibility to GONE
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		// set the cancel button
		if (negativeText != null) {
			((Button)layout.findViewById(R.id.negativeButton)).setText(negativeText);
			if (negativeListener != null) 
				((Button)layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this,dialog));
		} 
		else 
		{
			// if no cancel button just set the visibility to GONE
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		// A non-null message wins; the content area is replaced by customView only when no message
		// was set.
		if (message != null) 
		{
			((TextView)layout.findViewById(R.id.message)).setText(message);
		} 
		else if (customView != null) 
		{
			//custom contentView
			((LinearLayout)layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout)layout.findViewById(R.id.content)).addView(customView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		dialog.setContentView(layout);
		return dialog;
	}
	
	public DialogBuilder setMessage(String message){
		this.message = message;
		return this;
		
	}
	/**
	 * Null text hides the positive button in create, whatever listener is passed with it.
	 */
	public DialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) 
	{
		this.positiveText = positiveText;
		positiveListener = listener;
		return this;
	}
	
	public DialogBuilder setTitle(String title)
	{
		this.title = title;
		return this;
	}
	
	public DialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) 
	{
		this.negativeText = negativeText;
		negativeListener = listener;
		return this;
	}
}
