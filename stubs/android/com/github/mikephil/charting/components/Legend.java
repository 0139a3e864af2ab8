// Stand-in for MPAndroidChart's Legend (a renderer library no registry serves under these
// names): the colour of each slice of the chart's data.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {

	private int[] colors = new int[0];

	/** Whether the chart draws the legend (it draws nothing here). */
	public void a(boolean enabled) {
	}

	/** The slice colours, in slice order. */
	public int[] a() {
		return colors;
	}

	/** Takes the slice colours of the chart's data (the chart calls it when data is set). */
	public void a(List<Integer> colors) {
		this.colors = new int[colors.size()];
		for (int i = 0; i < this.colors.length; i++) {
			this.colors[i] = colors.get(i);
		}
	}
}
