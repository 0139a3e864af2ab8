// Stand-in for MPAndroidChart's BarEntry (a renderer library no registry serves): a bar's value,
// or a stacked bar's parts and their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	private final float[] vals;

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
		vals = null;
	}

	public BarEntry(float[] vals, int xIndex) {
		super(sum(vals), xIndex);
		this.vals = vals;
	}

	private static float sum(float[] vals) {
		float sum = 0f;
		for (float v : vals) {
			sum += v;
		}
		return sum;
	}

	/** The stacked parts, or null for a plain bar. */
	public float[] getVals() {
		return vals;
	}
}
