/*
 * Lists account statement entries, one row per entry, showing each entry's type, order code,
 * amount, time and payment platform. setList replaces the contents and refreshes the list.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UStatement;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class StatementAdapter extends BaseAdapter {

	private Context context;
	private List<UStatement.StatementList> statements;

	public StatementAdapter(Context context) {
		this.context = context;
		statements = new ArrayList<UStatement.StatementList>();
	}

	public void setList(List<UStatement.StatementList> statements) {
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list do not show until setList is called again.
		this.statements.clear();
		this.statements.addAll(statements);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return statements.size();
	}

	@Override
	public Object getItem(int position) {
		return statements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_ustatementlist_item, null);
		}

		TextView type = ViewHolderUtil.getCachedView(convertView, R.id.tv_type);
		TextView code = ViewHolderUtil.getCachedView(convertView, R.id.tv_code);
		TextView price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
		TextView time = ViewHolderUtil.getCachedView(convertView, R.id.tv_time);
		TextView payType = ViewHolderUtil.getCachedView(convertView, R.id.tv_pay_type);

		// Every field is set on each bind, so a recycled row never keeps text from an earlier
		// entry.
		type.setText(statements.get(position).type);
		code.setText(statements.get(position).ordercode);
		price.setText(statements.get(position).amount);
		time.setText(statements.get(position).order_time);
		payType.setText(statements.get(position).platform);

		return convertView;
	}

}
