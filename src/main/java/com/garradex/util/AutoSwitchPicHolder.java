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
 * 首页轮播图: an endless pager over the ads that moves on every 3 seconds, with a row of dots
 * marking the ad on show.
 */
public class AutoSwitchPicHolder extends BaseViewHolder<List<UAdvertise>> {

	List<UAdvertise> advertises;
	ViewPager viewPager;
	AutoSwitchTask switchTask;
	private LinearLayout circleLayout;

	public AutoSwitchPicHolder(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		FrameLayout rootView = new FrameLayout(context);
		viewPager = new ViewPager(context);
		viewPager.setOnTouchListener(new TouchPauseListener(this));
		rootView.addView(viewPager, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		circleLayout = new LinearLayout(context);
		circleLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootView.addView(circleLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		switchTask = new AutoSwitchTask(this);
		return rootView;
	}

	/** Shows the ads from the first one and starts switching. */
	@Override
	protected void bindData(List<UAdvertise> advertises) {
		this.advertises = advertises;
		viewPager.setAdapter(new AdvertisePagerAdapter(this));
		// Starts far from 0 on a multiple of the count, so the pager can go back as well.
		viewPager.setCurrentItem(advertises.size() * 1000, false);
		switchTask.start();
	}

	/** Draws one dot per ad, the dot of the ad on show filled white. */
	void layoutCircles(ViewGroup container) {
		circleLayout.removeAllViews();
		int size = advertises.size();
		int dot = AppUtils.dpToPx(6);
		for (int i = 0; i < size; i++) {
			View circle = new View(context);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == viewPager.getCurrentItem() % size ? 0xffffffff : 0x80ffffff);
			circle.setBackgroundDrawable(shape);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
			params.setMargins(dot / 2, 0, dot / 2, dot);
			circleLayout.addView(circle, params);
		}
	}
}
