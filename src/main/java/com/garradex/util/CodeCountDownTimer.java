/*
 * Drives a verification-code button. While ticking, the button is disabled and shows the seconds
 * left. On finish it becomes clickable again with the fixed label and background.
 */
package com.garradex.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lamzuan.u.R;

/**
 * 验证码倒计时器
 * 
 */
public class CodeCountDownTimer extends CountDownTimer {
	private TextView textView;

	public CodeCountDownTimer(TextView textView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onFinish() {
		textView.setText("获取验证码");
		textView.setClickable(true);
		textView.setBackgroundResource(R.color.color_f2);
 
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		textView.setText((millisUntilFinished / 1000) + "秒后可重新发送");
		textView.setBackgroundResource(R.color.color_C0);
		int length = textView.getText().toString().length();
		SpannableString spannableString = new SpannableString(textView.getText().toString());//获取按钮的文字  
		// The last seven characters are the fixed suffix, so only the number turns red. For
		// example, 59000 ms gives a nine-character text whose first two characters, "59", are
		// colored.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED),0,length-7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		

	}

}
