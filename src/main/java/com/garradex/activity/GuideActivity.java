/*
 * Shows three fixed guide pages in a ViewPager, with a row of three dots that highlights the
 * current page and a button that is visible only on the last page. A quick double press of back
 * finishes the screen and sets a static flag. The views are looked up first, the dots are built
 * next, and the page listener is attached after both because it uses the dots and the button.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.GuideViewPagerAdatper;
import com.garradex.util.DepthPageTransformer;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private List<View> pages;
	ViewPager viewPager;
	LinearLayout pointContainer;
	ImageView lightDots;
	Button experienceButton;
	/**
	 * Set only by the second press of a double back, just before finish.
	 */
	public static boolean exitRequested = false;
	/**
	 * Time in milliseconds of the most recent back press that opened a new one-second window; it
	 * starts at 0, so the first press never exits.
	 */
	private long lastBackTime;
	private ImageView firstDot,secondDot,thirdDot;
	int pageIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(GuideActivity.this, R.layout.guide_viewpager, null);
		setContentView(view);
		findViews();
		initPages();
		viewPager.setAdapter(new GuideViewPagerAdatper(pages));
		addDots();
		bindListeners();
		viewPager.setPageTransformer(true, new DepthPageTransformer()); //设置翻页动画
	}
	
	private void bindListeners(){
		// addOnPageChangeListener and setOnPageChangeListener fill separate slots on the
		// ViewPager, so both GuidePageChangeListener and the listener below receive events.
		lightDots.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
		//设置页卡切换监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Uses getCurrentItem rather than a callback argument: it resets all three dots,
			// lights the current one, and shows the button only on page 2, the last page.
			@Override
			public void onPageScrollStateChanged(int state) {
				int pageIndex = viewPager.getCurrentItem();
				switch (pageIndex) {
					case 0:
					case 1:
					case 2:
						firstDot.setImageResource(R.drawable.guide_point_normal);
						secondDot.setImageResource(R.drawable.guide_point_normal);
						thirdDot.setImageResource(R.drawable.guide_point_normal);
						if(pageIndex == 0){
							firstDot.setImageResource(R.drawable.guide_point_select);
						}else if(pageIndex ==1){
							secondDot.setImageResource(R.drawable.guide_point_select);
						}else if(pageIndex ==2){
							thirdDot.setImageResource(R.drawable.guide_point_select);
						}
						experienceButton.setVisibility(pageIndex==2? View.VISIBLE : View.GONE);
						
						break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}
		
	private void addDots(){
        // One params object is shared by the three dots; its 20-pixel right margin is set before
        // the first addView, so every dot gets it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		firstDot = new ImageView(this);
		firstDot.setImageResource(R.drawable.guide_point_normal);
		params.setMargins(0, 0, 20, 0);
		pointContainer.addView(firstDot, params);
		
		secondDot = new ImageView(this);
		secondDot.setImageResource(R.drawable.guide_point_normal);
		pointContainer.addView(secondDot, params);
		
		thirdDot = new ImageView(this);
		thirdDot.setImageResource(R.drawable.guide_point_normal);
		pointContainer.addView(thirdDot, params);
		
		setDotListeners();
	}
	
	private void setDotListeners() {
		firstDot.setOnClickListener(new GuideFirstTabListener(this));
		secondDot.setOnClickListener(new GuideSecondTabListener(this));
		thirdDot.setOnClickListener(new GuideLastPageClickListener(this));
	}
	
	private void initPages(){
		pages = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.guide_pager1, null);
		View view2 = inflater.inflate(R.layout.guide_pager2, null);
		View view3 = inflater.inflate(R.layout.guide_pager3, null);
		pages.add(view1);
		pages.add(view2);
		pages.add(view3);
	}
	
	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pointContainer = (LinearLayout) findViewById(R.id.in_ll);
		lightDots = (ImageView) findViewById(R.id.iv_light_dots);
		experienceButton = (Button) findViewById(R.id.experience);
		experienceButton.setOnClickListener(new GuideFinishClickListener(this));
	}

	/**
	 * Two back presses within 1000 ms exit: presses at 5000 and 5800 ms are 800 ms apart and exit,
	 * while presses at 5000 and 6200 ms are 1200 ms apart and only restart the window. Returning
	 * true consumes every key-up.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			if (now - lastBackTime > 1000) {
				lastBackTime = now;
			} else {
				exitRequested = true;
				finish();
			}
		}
		return true;
	}
}
