/*
 * Builds its own FrameLayout with the pager and a row of dots at the bottom, and shares its fields
 * with the package's AdPagerAdapter, PicTouchListener and DetailsAutoSwitchTask. setData should
 * come before startPlay, because startPlay reads adList to decide whether switching is on. The
 * task then moves the pager one page on every 3 seconds while autoSwitchEnabled stays true.
 */
package com.garradex.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garradex.bean.UAdvertise;

import java.util.List;

/**
 * 商品详情图片轮播: an endless pager over the product's images with a row of dots; startPlay
 * moves it on every 3 seconds.
 */
public class DetailsAutoSwitchPicHolder {

	List<UAdvertise> adList;
	ViewPager viewPager;
	/**
	 * Read by DetailsAutoSwitchTask on each start and each run; while it is false the task does
	 * not repost itself.
	 */
	boolean autoSwitchEnabled;
	DetailsAutoSwitchTask autoSwitchTask;
	private Context context;
	private FrameLayout contentView;
	private LinearLayout circleLayout;

	public DetailsAutoSwitchPicHolder(Context context) {
		this.context = context;
		contentView = new FrameLayout(context);
		viewPager = new ViewPager(context);
		viewPager.setOnTouchListener(new PicTouchListener(this));
		contentView.addView(viewPager, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		circleLayout = new LinearLayout(context);
		circleLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentView.addView(circleLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		autoSwitchTask = new DetailsAutoSwitchTask(this);
	}

	public View getContentView() {
		return contentView;
	}

	public void setData(List<UAdvertise> adList) {
		this.adList = adList;
		viewPager.setAdapter(new AdPagerAdapter(this));
		// Starts at a multiple of the count, far from 0, so item % size is 0 and the pager has
		// many pages on both sides. For example, 4 images start at item 4000, and 4000 % 4 = 0.
		viewPager.setCurrentItem(adList.size() * 1000, false);
	}

	/** Starts switching when there is more than one image. */
	public void startPlay() {
		autoSwitchEnabled = adList != null && adList.size() > 1;
		autoSwitchTask.start();
	}

	/** Draws one dot per image, the dot of the image on show filled. */
	void layoutCircles(ViewGroup container) {
		circleLayout.removeAllViews();
		int size = adList.size();
		// 6dp converted to pixels and rounded. At density 2.0, 6 × 2 + 0.5 = 12.5, which the cast
		// truncates to 12.
		int dot = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
		for (int i = 0; i < size; i++) {
			View circle = new View(context);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == viewPager.getCurrentItem() % size ? 0xffff6600 : 0x80999999);
			circle.setBackgroundDrawable(shape);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
			params.setMargins(dot / 2, 0, dot / 2, dot);
			circleLayout.addView(circle, params);
		}
	}
}
