// Stand-in for MPAndroidChart's Entry (a renderer library no registry serves):
// one value of a chart at an x index.
package com.github.mikephil.charting.data;

public class Entry {

	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	/** The value. */
	public float getVal() {
		return val;
	}

	/** The x index. */
	public int getXIndex() {
		return xIndex;
	}
}
