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
 * A count badge (white number on a red pill) pinned to a corner of a target view, e.g. the unread
 * notice count on the message icon. Hidden until {@link #show()}; {@link #hide()} hides it again.
 * Position: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre (centre only where
 * the target is wrapped; in a RelativeLayout it falls back to top right).
 * <p>
 * In a RelativeLayout the badge becomes the target's sibling, aligned to the target's corner (the
 * target gets an id if it has none); elsewhere the target is wrapped, in place and with its own
 * layout params, in a FrameLayout that also holds the badge. A new badge on the same target
 * replaces the old one, so adapters may make one on every bind.
 */
public class BadgeView extends TextView {

	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;
	private static final int POSITION_CENTER = 5;

	private final View target;
	private int badgePosition = POSITION_TOP_RIGHT;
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
		if (target != null) {
			attach();
		}
	}

	/** Moves the badge to another corner: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
	public void setBadgePosition(int position) {
		this.badgePosition = position;
		applyPosition();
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
			lp.setMargins(0, 0, 0, 0);
			switch (badgePosition) {
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.TOP;
				lp.setMargins(marginH, marginV, 0, 0);
				break;
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				lp.setMargins(marginH, 0, 0, marginV);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				lp.setMargins(0, 0, marginH, marginV);
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				break;
			case POSITION_TOP_RIGHT:
			default:
				lp.gravity = Gravity.RIGHT | Gravity.TOP;
				lp.setMargins(0, marginV, marginH, 0);
				break;
			}
			setLayoutParams(lp);
		} else if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params.width, params.height);
			int id = target.getId();
			switch (badgePosition) {
			case POSITION_TOP_LEFT:
				lp.addRule(RelativeLayout.ALIGN_TOP, id);
				lp.addRule(RelativeLayout.ALIGN_LEFT, id);
				lp.setMargins(marginH, marginV, 0, 0);
				break;
			case POSITION_BOTTOM_LEFT:
				lp.addRule(RelativeLayout.ALIGN_BOTTOM, id);
				lp.addRule(RelativeLayout.ALIGN_LEFT, id);
				lp.setMargins(marginH, 0, 0, marginV);
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.addRule(RelativeLayout.ALIGN_BOTTOM, id);
				lp.addRule(RelativeLayout.ALIGN_RIGHT, id);
				lp.setMargins(0, 0, marginH, marginV);
				break;
			case POSITION_TOP_RIGHT:
			default:
				lp.addRule(RelativeLayout.ALIGN_TOP, id);
				lp.addRule(RelativeLayout.ALIGN_RIGHT, id);
				lp.setMargins(0, marginV, marginH, 0);
				break;
			}
			setLayoutParams(lp);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
