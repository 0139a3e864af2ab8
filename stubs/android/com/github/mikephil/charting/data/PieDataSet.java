// Stand-in for MPAndroidChart's PieDataSet (a renderer library no registry serves under these
// names): the slices of a pie and their colours; the look settings change nothing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

	private final List<Entry> entries;
	private final List<Integer> colors = new ArrayList<Integer>();

	public PieDataSet(List<Entry> entries, String label) {
		this.entries = entries;
	}

	/** Space between the slices. */
	public void a(float sliceSpace) {
	}

	/** One colour per slice. */
	public void a(List<Integer> colors) {
		this.colors.clear();
		this.colors.addAll(colors);
	}

	/** How far a selected slice moves out. */
	public void b(float selectionShift) {
	}

	/** Colour of the value texts. */
	public void f(int valueTextColor) {
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public List<Integer> getColors() {
		return colors;
	}
}
