/*
 * Lists monthly enterprise order figures in one of two row layouts. Built without a total, each
 * row shows the month, order total and order count in the main layout. Built with a total, it
 * shows the count layout instead: a color dot, the month, the total and count together, and the
 * completed amount as a percentage of that total. Rows are recycled, and their views are fetched
 * through ViewHolderUtil.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.BEnterpriseBean;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

/**
 *企业图表列表显示
 *
 */
public class EnterpriseMonthlyAdapter extends BaseAdapter {

	private Context context;
	private List<BEnterpriseBean.Monthly> beans;
	/**
	 * Set only by the four-argument constructor; when it is non-null, getView uses the percentage
	 * layout.
	 */
	private Float total;
	/**
	 * Read by row position, so when given it needs at least as many entries as beans.
	 */
	private int[] colors;

	public EnterpriseMonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> beans) {
		this.context = context;
		this.beans = beans;
	}

	public EnterpriseMonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> beans, Float total, int[] colors) {
		this.context = context;
		this.beans = beans;
		this.total = total;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_bmain_channel_item, null);
		}

		TextView nameText = ViewHolderUtil.getCachedView(convertView, R.id.name_text); // 月份
		TextView totalText = ViewHolderUtil.getCachedView(convertView, R.id.total_text); // 总额
		TextView amountText = ViewHolderUtil.getCachedView(convertView, R.id.amount_text); // 总数
		RelativeLayout mainLayout = ViewHolderUtil.getCachedView(convertView, R.id.layout_main);
		LinearLayout countLayout = ViewHolderUtil.getCachedView(convertView, R.id.layout_count);
		TextView nameCountText = ViewHolderUtil.getCachedView(convertView, R.id.name_text_count); // 月份
		TextView totalCountText = ViewHolderUtil.getCachedView(convertView, R.id.total_text_count); // 总额
		TextView proportionText = ViewHolderUtil.getCachedView(convertView, R.id.proportion_count); // 金额比例
		View dot = ViewHolderUtil.getCachedView(convertView, R.id.dot2); // dot

		// Both layouts live in the same row view, so each branch sets both visibilities to undo
		// what a recycled row last showed.
		if (total != null) {
			mainLayout.setVisibility(View.GONE);
			countLayout.setVisibility(View.VISIBLE);
			if (colors != null) {
				dot.setBackgroundColor(colors[position]);
			}
			if (beans.get(position).getMonth() != null) {
				// Integer.valueOf drops leading zeros, so a month of "03" shows as 3月.
				nameCountText.setText(Integer.valueOf(beans.get(position).getMonth()) + "月");
			}
			if (beans.get(position).getAll_order_price() != null && beans.get(position).getAll_order_cnt() != null) {
				totalCountText.setText(beans.get(position).getAll_order_price() + "元  / "+ beans.get(position).getAll_order_cnt() + "笔");
			}
			if (beans.get(position).getComplete_order_price() != null) {
				float p = Float.valueOf(beans.get(position).getComplete_order_price());
				// The percentage is rounded to a whole number but kept as a float. A completed
				// price of "25" against a total of 60 gives 41.67, which rounds to 42 and shows as
				// "42.0%".
				proportionText.setText(((float)Math.round(p / total * 100))  + "%");
			}
		} else {
			mainLayout.setVisibility(View.VISIBLE);
			countLayout.setVisibility(View.GONE);
			// A missing or non-numeric month makes Integer.valueOf throw. The catch then clears
			// the month and count, while the total text set just before stays.
			try {
				totalText.setText(beans.get(position).getAll_order_price() + "元 ");
				nameText.setText(Integer.valueOf(beans.get(position).getMonth()) + "月");
				amountText.setText(beans.get(position).getAll_order_cnt() + "笔");
			} catch (Exception e) {
				nameText.setText("");
				amountText.setText("");
			}
		}


		return convertView;
	}
}
