/*
 * Popup window that wraps an OptionsPicker inflated from pw_options, with submit and cancel
 * buttons. Callers load data with setPickerData and may preset the selection; the setters pass
 * straight through to the picker. Clicks are told apart by the string tags set in the constructor.
 * Cancel only dismisses. Submit reads the picker's three current items, passes them to the
 * listener if one is set, and then dismisses.
 */
package com.garradex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lamzuan.u.R;

import java.util.ArrayList;

public class OptionsPopWindow extends PopupWindow implements OnClickListener {
	private View cancelButton;
	private View submitButton;
	OptionsPicker picker;
	private View contentView;
	private OnOptionsSelectListener optionsSelectListener;
	
	public OptionsPopWindow(Context context) {
		super(context);
		
		//设置默认弹出窗体的宽高
		int width = LinearLayout.LayoutParams.MATCH_PARENT; 
		int height = LinearLayout.LayoutParams.WRAP_CONTENT; 		
		this.setWidth(width); 
		// The window fills the width and wraps its content height. The empty drawable background
		// set next is what lets setOutsideTouchable close the window when the user touches outside
		// it.
		this.setHeight(height);
		
		//设置背景透明
		this.setBackgroundDrawable(new BitmapDrawable()); 
		//设置点击外面关闭事件
		this.setOutsideTouchable(true);
		
		this.setAnimationStyle(R.style.timepopwindow_anim_style); 
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		contentView = mLayoutInflater.inflate(R.layout.pw_options, null);

		
		submitButton = contentView.findViewById(R.id.btnSubmit);
		// onClick compares against these tag strings, so renaming either tag means changing the
		// comparison there too.
		submitButton.setTag("submit");
		cancelButton = contentView.findViewById(R.id.btnCancel);
		cancelButton.setTag("cancel");
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		View optionspicker = contentView.findViewById(R.id.optionspicker); 
		
		
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		// The picker gets the screen height before the window is shown.
		ScreenMetrics screenMetrics = new ScreenMetrics((Activity)context);
		picker = new OptionsPicker(optionspicker);
		picker.screenHeight=screenMetrics.getHeight();

		this.setContentView(contentView);

	}
	
	//设置选中的item位置
	public void setCurrentItems(int option1,int option2,int option3){
		
		picker.setCurrentItems(option1, option2, option3);
	}
	
	
	//设置选项选择监听
	public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}
	
	//设置选中项
	public void setCurrentItemsByText(String op1, String op2,String op3 ){
		picker.setCurrentItemsByText(op1, op2, op3);
	}
	
	public void setPickerData(ArrayList<String> options1Items,ArrayList<ArrayList<String>> options2Items,ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage){
		//级联效果
		picker.setPicker(options1Items, options2Items, options3Items, linkage);
	  
	    
	}
	
	
	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// Any tagged view other than "cancel" is treated as submit.
		if(tag.equals("cancel")){
			dismiss();
		}else{
			// With no listener set, submit still dismisses the window, and the selection is not
			// reported.
			if(optionsSelectListener!=null){
				int []optionsCurrentItems = picker.getCurrentItems();
				// getCurrentItems must return at least three entries, because indices 0 to 2 are
				// read.
				optionsSelectListener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1],
						optionsCurrentItems[2]);
			}
			dismiss();
		}
		
	}
}
