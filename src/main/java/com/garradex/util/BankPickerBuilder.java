/*
 * Builds a bottom sheet from the shared action sheet layout. build inflates it, wires the cancel
 * text and creates the Dialog; the setters then configure that Dialog and its list, and setItems
 * hands the accounts to a BankPickerAdapter. The dialog field is package-visible so the cancel and
 * row listeners can dismiss it.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.bean.UPayType;
import com.lamzuan.u.R;

import java.util.List;

/**
 * Bottom sheet to pick the bank account of an offline payment (the layout of ActionSheetDialog).
 * build must run before any setter or show.
 */
public class BankPickerBuilder {

	/** The account picked. */
	public interface OnBankSelectedListener {
		void onBankSelected(UPayType.Items item);
	}

	Dialog dialog;
	private Context context;
	private View contentView;
	private TextView titleView;
	private ListView listView;

	public BankPickerBuilder(Context context) {
		this.context = context;
	}

	public BankPickerBuilder build() {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		titleView = (TextView) contentView.findViewById(R.id.txt_title);
		contentView.findViewById(R.id.txt_cancel).setOnClickListener(new BankPickerCancelListener(this));
		listView = (ListView) contentView.findViewById(R.id.item_listview);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);
		// Pins the window to the bottom-left corner of the screen, so the sheet sits on the bottom
		// edge.
		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
		return this;
	}

	public BankPickerBuilder setTitle(String title) {
		// The title is shown only here, so a sheet built without setTitle keeps the visibility the
		// layout gives it.
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public BankPickerBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public BankPickerBuilder setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** The accounts as "bank account number", the one at position checked. */
	public BankPickerBuilder setItems(List<UPayType.Items> items, int position, OnBankSelectedListener listener) {
		// With no call to setItems the list has no adapter and shows no rows.
		listView.setAdapter(new BankPickerAdapter(this, context, items, position, listener));
		return this;
	}

	public void show() {
		dialog.show();
	}
}
