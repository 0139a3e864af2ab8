// Stand-in for MPAndroidChart's PieDataSet (a renderer library no registry serves under these
// names): the slices of a pie and how they look.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

	private final List<Entry> entries;
	private final String label;
	private final List<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace;
	private float selectionShift;
	private int valueTextColor;

	public PieDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/** Space between the slices. */
	public void a(float sliceSpace) {
		this.sliceSpace = sliceSpace;
	}

	/** One colour per slice. */
	public void a(List<Integer> colors) {
		this.colors.clear();
		this.colors.addAll(colors);
	}

	/** How far a selected slice moves out. */
	public void b(float selectionShift) {
		this.selectionShift = selectionShift;
	}

	/** Colour of the value texts. */
	public void f(int valueTextColor) {
		this.valueTextColor = valueTextColor;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public List<Integer> getColors() {
		return colors;
	}
}
