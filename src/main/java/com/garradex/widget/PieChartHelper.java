/*
 * Builds pie data for the charting library and applies a fixed donut style to a PieChart.
 * createPieData turns names and raw values into labels and rounded percentage entries, with one
 * random colour per slice. configurePieChart then sets the style, binds that data, and returns the
 * int array it reads from the chart's legend.
 */
package com.garradex.widget;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PieChartHelper {

	private Context context;

	public PieChartHelper(Context context) {
		this.context = context;
	}

	private int randomColor() {
		// Each channel is drawn independently, so two slices can get similar or equal colours.
		Random random = new Random();
		int red = random.nextInt(255);
		int green = random.nextInt(255);
		int blue = random.nextInt(255);
		return Color.rgb(red, green, blue);
	}

	public PieData createPieData(int theme_color, float leftMargin, List<String> entryNames, List<Float> entryValues, float totalValue) {

		// Creates the label array for DataSets
		ArrayList<String> labels = new ArrayList<String>();
		// Null names become empty labels so that labels stay aligned by index with entries.
		for (int i = 0; i < entryNames.size(); i++) {
			if (entryNames.get(i) != null){
				labels.add(entryNames.get(i));
			}else{
				labels.add("");
			}
		}

		// Creates the entry array with percentage values
		ArrayList<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < entryValues.size(); i++) {
			// Each value becomes its rounded percent of totalValue. For example, 30 of 120 gives
			// 25, and 1 of 3 gives 33.33, which rounds to 33. Because of the rounding, the slices
			// need not sum to 100.
			float valueFraction = entryValues.get(i) / totalValue * 100;
			valueFraction = Math.round(valueFraction);
			Entry entry = new Entry(valueFraction, i);
			entries.add(entry);
		}

		// Creates the DataSet
		PieDataSet dataset = new PieDataSet(entries, "");
		dataset.a(0f);

		// Adds the different colors to the Pie
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colours are drawn afresh on each call, so the same data gets different slice colours
		// each time it is built.
		for (int i = 0; i < entryValues.size(); i++) {
			colors.add(randomColor());
		}
		dataset.a(colors);
		// The argument scales with screen density: at 480 dpi it is 480 / 250 * 5 = 9.6.
		dataset.b(context.getResources().getDisplayMetrics().densityDpi / 250f * 5f);

		dataset.f(Color.argb(0, 0, 0, 0));

		// Labels and entries are paired by index, so entryNames and entryValues are expected to
		// have the same length.
		return new PieData(labels, dataset);
	}

	public int[] configurePieChart(PieChart mPieChart, PieData setPieDataVar) {

		mPieChart.setHoleColorTransparent(true);
		// Hole radius 60 with a transparent circle of 64 leaves a thin see-through ring around the
		// hole.
		mPieChart.setHoleRadius(60);
		mPieChart.setTransparentCircleRadius(64);
		mPieChart.setDescription(""); 
		mPieChart.setDrawCenterText(true);
		mPieChart.setDrawHoleEnabled(true);
		mPieChart.setRotationAngle(90);
		mPieChart.setRotationEnabled(true);
		mPieChart.setUsePercentValues(true);
		mPieChart.setCenterText("");
		mPieChart.setData(setPieDataVar);
		Legend l = mPieChart.getLegend();
		l.a(false);
		int[] colour = l.a();

		mPieChart.a(1000, 1000);
		return colour;
	}

}
