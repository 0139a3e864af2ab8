// Stand-in for MPAndroidChart's PieChart (a renderer library no registry serves under these
// names): a plain View that keeps its data and settings and fills its legend; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {

	private final Legend legend = new Legend();
	private PieData data;
	private String description = "";
	private String centerText = "";
	private boolean holeColorTransparent;
	private boolean drawHoleEnabled = true;
	private boolean drawCenterText = true;
	private boolean rotationEnabled = true;
	private boolean usePercentValues;
	private float holeRadius = 50f;
	private float transparentCircleRadius = 55f;
	private float rotationAngle = 270f;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData data) {
		this.data = data;
		legend.a(data.getDataSet().getColors());
		invalidate();
	}

	public PieData getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setHoleColorTransparent(boolean transparent) {
		holeColorTransparent = transparent;
	}

	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHoleEnabled = enabled;
	}

	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setCenterText(String text) {
		centerText = text;
	}

	/** Animates both axes over these milliseconds; the stand-in shows the end state at once. */
	public void a(int durationX, int durationY) {
		invalidate();
	}
}
