/*
 * Shows the chosen refund pictures in a grid, followed by one extra cell that holds the
 * add-picture image. Each cell is sized to a sixth of the screen width. setBitmaps swaps in a new
 * list and refreshes the grid.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.util.ScreenUtils;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class RefundImageAdapter extends BaseAdapter {

	private List<Bitmap> bitmaps;
	private Context context;
	
	

	public RefundImageAdapter(Context context) {
		super();
		this.context = context;
		bitmaps = new ArrayList<Bitmap>();
	}
	
	/**
	 * 调整ImageView的尺寸为屏幕的1/6
	 * @param imageView
	 */
	private void resizeImage(ImageView imageView) {
		// The cell size comes from the screen width, not the parent's width; on a 1080-pixel-wide
		// screen each cell is 180 by 180.
		int screenWidth = ScreenUtils.getScreenWidth(context);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = screenWidth / 6;
		params.height = screenWidth / 6;
		imageView.setLayoutParams(params);
	}


	public void setBitmaps(List<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
		notifyDataSetChanged();
	}

	// 多出的一项用于显示添加图片按钮
	@Override
	public int getCount() {
		return bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_urefund_image_item, null);
		}
		
		ImageView image = ViewHolderUtil.getCachedView(convertView, R.id.iv_refund);
		
		// The cell just past the last bitmap is the add cell. With three bitmaps, positions 0 to 2
		// show pictures and position 3 shows the add image.
		if (position == bitmaps.size()) {
			image.setImageResource(R.drawable.refund_tianjia_image);
		} else {
			image.setImageBitmap(bitmaps.get(position));
		}
		// Position 10 is hidden whatever image it holds. With ten bitmaps that position is the add
		// cell, so no add image shows.
		if (position == 10) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
		resizeImage(image);
		return convertView;
	}

}
