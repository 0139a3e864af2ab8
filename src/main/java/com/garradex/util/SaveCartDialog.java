/*
 * Shows a centred dialog with a quantity field, plus and minus buttons and a confirm button, and
 * passes the confirmed number to a SaveCartListener. show() stores the listener, then initViews
 * inflates and wires the views, then showDialog builds and displays the Dialog. The field, the
 * amount string and the listener are package-private so the click listeners and the text watcher
 * can read and write them.
 */
package com.garradex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lamzuan.u.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入退货数量的确认对话框
 */
public class SaveCartDialog {

	/**
	 * amount holds the trimmed text of the field: the text watcher keeps it in step with what is
	 * typed, so +/- count from the number shown.
	 */
	private Button negButton;
	EditText amountEdit;
	private LinearLayout bgLayout;
	private String initialAmount;
	private View rootView;
	SaveCartListener listener;
	Context context;
	String amount;

	public SaveCartDialog(Context context, String initialAmount) {
		this.context = context;
		this.initialAmount = initialAmount;
	}

	private void initViews() {
		// The context is cast to Activity, so it must be one.
		rootView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.view_savecart_alertdialog, null);
		TextView addImage = (TextView) ViewHolderUtil.findView(rootView, R.id.add_image);
		TextView reductionImage = (TextView) ViewHolderUtil.findView(rootView,
				R.id.reduction_image);
		amountEdit = (EditText) ViewHolderUtil.findView(rootView, R.id.amount_edit);
		negButton = (Button) ViewHolderUtil.findView(rootView, R.id.btn_neg);
		bgLayout = (LinearLayout) ViewHolderUtil.findView(rootView, R.id.lLayout_bg);

		// The initial text is set before the watcher is attached, so a leading zero is not
		// stripped from it; amount is read directly instead.
		amountEdit.setText(initialAmount);
		Spannable spanText = amountEdit.getText();
		Selection.setSelection(spanText, spanText.length());

		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		amount = amountEdit.getText().toString().trim();

		addImage.setOnClickListener(new IncreaseClickListener(this));
		reductionImage.setOnClickListener(new DecreaseClickListener(this));
	}

	/**
	 * 显示dialog
	 * 
	 * @param view
	 */
	private void showDialog(View view) {
		Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 设置布局
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (ScreenUtils.getScreenWidth(context) * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT);
		bgLayout.setLayoutParams(layoutParams);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// Touching outside does not close the dialog; the back key does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();

		amountEdit.setFocusable(true);
		amountEdit.setFocusableInTouchMode(true);
		amountEdit.requestFocus();
		amountEdit.selectAll();

		// The timer cancels itself after its single run so its thread ends; the delay lets the
		// dialog appear before the keyboard is toggled.
		final Timer timer = new Timer();
		final TimerTask showKeyboardTask = new ShowKeyboardTask(this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					showKeyboardTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 200);

		// Confirm is wired here because ConfirmClickListener needs this Dialog in order to dismiss
		// it.
		negButton.setOnClickListener(new ConfirmClickListener(this, dialog));
	}

	/**
	 * 展示dialog
	 */
	public void show(SaveCartListener listener) {
		this.listener = listener;

		initViews();
		showDialog(rootView);
	}

}
