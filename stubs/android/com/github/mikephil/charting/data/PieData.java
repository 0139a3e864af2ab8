// Stand-in for MPAndroidChart's PieData (a renderer library no registry serves under these
// names): the data set of a pie (the slice names are taken and not shown).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {

	private final PieDataSet dataSet;

	public PieData(List<String> xVals, PieDataSet dataSet) {
		this.dataSet = dataSet;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}
}
