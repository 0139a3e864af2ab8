/*
 * Lists payment methods as single-choice rows: each row shows a name, an extra icon for one
 * payment code, and a check mark on the selected row. Tapping a row hands its position to
 * PaymentClickListener, which writes selectedPosition back here and redraws. Callers read the
 * user's choice through getSelectedPosition.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.URecharge;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends BaseAdapter{
	List<URecharge.Payment> payments;
	/**
	 * Starts at 0, so the first method shows as checked before any tap.
	 */
	int selectedPosition = 0;// 选中的位置
	private Context context;
	private boolean checkedFlag = false;

	public PaymentAdapter(Context context, List<URecharge.Payment> list) {
		this.context = context;
		payments = list;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public int getCount() {
		// A null list passed to the constructor is replaced with an empty one here, so the list
		// shows no rows instead of failing.
		if (payments == null){
			payments = new ArrayList<URecharge.Payment>();
		}
		return payments.size();
	}

	public Object getItem(int position) {
		return payments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_actionsheet_item2, null);
		}

		RelativeLayout checkedLayout = ViewHolderUtil.getCachedView(convertView,R.id.checked_layout);
			TextView timeText = ViewHolderUtil.getCachedView(convertView, R.id.time_text);
			ImageView checkedImage = ViewHolderUtil.getCachedView(convertView, R.id.checked_image);
			ImageView img_zfb = ViewHolderUtil.getCachedView(convertView, R.id.img_zfb);
		timeText.setText(" " + payments.get(position).getName());
		// Payment code "1" shows the img_zfb icon. Other codes use INVISIBLE rather than GONE, so
		// the icon's space stays reserved and rows line up. A null code throws here.
		if (payments.get(position).getPayment_code().equals("1")){
			img_zfb.setVisibility(View.VISIBLE);
		}else{
			img_zfb.setVisibility(View.INVISIBLE);
		}

		checkedLayout.setOnClickListener(new PaymentClickListener(this, position));

		if (selectedPosition == position) {
			checkedImage.setVisibility(View.VISIBLE);
			// The check image is set only for the selected row; other rows just hide it.
			checkedImage.setImageResource(R.drawable.pay_chk_selected);
		}else{
			checkedImage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
