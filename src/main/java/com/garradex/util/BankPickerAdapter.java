/*
 * Backs the list built by BankPickerBuilder. Each row shows one account, and the row at the given
 * position shows a check mark. Each row's tap handler is a BankPickerItemListener that reads
 * items, listener and builder from this adapter.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UPayType;
import com.lamzuan.u.R;

import java.util.List;

/**
 * Rows of the bank account sheet; a tap reports the account and closes the sheet.
 */
class BankPickerAdapter extends BaseAdapter {
	final BankPickerBuilder builder;
	private Context context;
	final List<UPayType.Items> items;
	/**
	 * The position whose row shows the check mark. It is set only in the constructor, so a tap
	 * does not move it; the tap closes the sheet instead.
	 */
	private int checked;
	final BankPickerBuilder.OnBankSelectedListener listener;

	BankPickerAdapter(BankPickerBuilder builder, Context context, List<UPayType.Items> items, int checked,
			BankPickerBuilder.OnBankSelectedListener listener) {
		this.builder = builder;
		this.context = context;
		this.items = items;
		this.checked = checked;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no recycled view is passed in. A reused row keeps its
			// old text, check and listener until the lines below overwrite each of them.
			convertView = View.inflate(context, R.layout.view_actionsheet_item, null);
		}
		UPayType.Items item = items.get(position);
		TextView text = ViewHolderUtil.getCachedView(convertView, R.id.time_text);
		ImageView check = ViewHolderUtil.getCachedView(convertView, R.id.checked_image);
		text.setText(item.bank_name + " " + item.bank_number);
		// INVISIBLE rather than GONE keeps the mark's space on unchecked rows.
		check.setVisibility(position == checked ? View.VISIBLE : View.INVISIBLE);
		// A fresh listener on every call binds this row's current position, so a recycled row
		// reports the account it now shows.
		ViewHolderUtil.getCachedView(convertView, R.id.checked_layout)
				.setOnClickListener(new BankPickerItemListener(this, position));
		return convertView;
	}
}
