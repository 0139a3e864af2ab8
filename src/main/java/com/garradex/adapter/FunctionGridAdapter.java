/*
 * Fills a grid with the home page's middle functions, one icon and name per cell. setData replaces
 * the list and redraws, and getView reuses a recycled cell when it is given one. getView loads the
 * icon URL through ImageLoader and binds a new FunctionGridClickListener to the whole cell. That
 * listener runs the function's action and then calls the ResultCallBack.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UMiddleFunction;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页中部功能区: one icon and name per function.
 */
public class FunctionGridAdapter extends BaseAdapter {

	/** A tap on a function. */
	public interface ResultCallBack {
		/**
		 * Called after the tapped function's action has been dispatched.
		 */
		void onItemClicked();
	}

	Context context;
	ResultCallBack callBack;
	/**
	 * Starts empty, so the grid shows no cells until setData is called.
	 */
	private List<UMiddleFunction> functions = new ArrayList<UMiddleFunction>();

	public FunctionGridAdapter(Context context, ResultCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	public void setData(List<UMiddleFunction> functions) {
		this.functions = functions;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		return functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_uhomepage_function_item, null);
		}
		UMiddleFunction function = functions.get(position);
		ImageView icon = ViewHolderUtil.getCachedView(convertView, R.id.iv_icon);
		TextView name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
		ImageLoader.getInstance().displayImage(function.getIcon_url(), icon, ImageOptions.createDisplayOptions());
		name.setText(function.getName());
		// A new listener is bound on each call, so a recycled cell runs the function it now shows.
		convertView.setOnClickListener(new FunctionGridClickListener(this, function));
		return convertView;
	}
}
