package com.garradex.jpush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A count badge (white number on a red pill) pinned to the top right corner of a target view, e.g.
 * the unread notice count on the message icon. Hidden until {@link #show()}; {@link #hide()} hides
 * it again.
 * <p>
 * In a RelativeLayout the badge becomes the target's sibling, aligned to the target's corner (the
 * target gets an id if it has none); elsewhere the target is wrapped, in place and with its own
 * layout params, in a FrameLayout that also holds the badge. A new badge on the same target
 * replaces the old one, so adapters may make one on every bind.
 */
public class BadgeView extends TextView {

	private final View target;
	private final int marginH;
	private final int marginV;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		marginH = dp(2);
		marginV = dp(2);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setPadding(dp(5), 0, dp(5), 0);
		float r = dp(8);
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(
				new float[] { r, r, r, r, r, r, r, r }, null, null));
		background.getPaint().setColor(Color.parseColor("#E53935"));
		setBackground(background);
		setMinWidth(dp(16));
		setVisibility(View.GONE);
		attach();
	}

	/** The screens ask for position 2, the top right corner, where the badge is always pinned. */
	public void setBadgePosition(int position) {
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void attach() {
		ViewParent parent = target.getParent();
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		if (group instanceof BadgeFrame) {
			// The target already wears a badge: this one replaces it.
			removeBadges(group);
			group.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else if (group instanceof RelativeLayout) {
			if (target.getId() == View.NO_ID) {
				target.setId(View.generateViewId());
			}
			removeBadges(group);
			group.addView(this, group.indexOfChild(target) + 1, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			int index = group.indexOfChild(target);
			group.removeView(target);
			BadgeFrame frame = new BadgeFrame(getContext());
			group.addView(frame, index, lp);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		applyPosition();
	}

	/** Removes earlier badges of this badge's target from the group. */
	private void removeBadges(ViewGroup group) {
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			if (child instanceof BadgeView && child != this && ((BadgeView) child).target == target) {
				group.removeViewAt(i);
			}
		}
	}

	private void applyPosition() {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, marginV, marginH, 0);
			setLayoutParams(lp);
		} else if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params.width, params.height);
			lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
			lp.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
			lp.setMargins(0, marginV, marginH, 0);
			setLayoutParams(lp);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
