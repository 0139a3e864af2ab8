package com.garradex.widget;

import android.view.View;
import android.widget.NumberPicker;

import com.lamzuan.u.R;

import java.util.ArrayList;

/**
 * Three linked wheels (e.g. province, city, area) inside the view given: with linkage, the second
 * wheel shows the choices of the first wheel's item and the third those of the second's.
 */
public class OptionsPicker {

	public int screenHeight;
	private final NumberPicker wheel1;
	private final NumberPicker wheel2;
	private final NumberPicker wheel3;
	private ArrayList<String> items1 = new ArrayList<String>();
	private ArrayList<ArrayList<String>> items2 = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> items3 = new ArrayList<ArrayList<ArrayList<String>>>();
	private boolean linkage;

	public OptionsPicker(View view) {
		wheel1 = (NumberPicker) view.findViewById(R.id.options1);
		wheel2 = (NumberPicker) view.findViewById(R.id.options2);
		wheel3 = (NumberPicker) view.findViewById(R.id.options3);
		wheel1.setOnValueChangedListener(new OptionsWheelListener(this, 1));
		wheel2.setOnValueChangedListener(new OptionsWheelListener(this, 2));
	}

	public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
			ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
		this.items1 = options1Items;
		this.items2 = options2Items;
		this.items3 = options3Items;
		this.linkage = linkage;
		fill(wheel1, items1, 0);
		wheelChanged(1);
	}

	public void setCurrentItems(int option1, int option2, int option3) {
		fill(wheel1, items1, option1);
		fill(wheel2, second(), option2);
		fill(wheel3, third(), option3);
	}

	/** Moves each wheel to the item with that text; a text not found leaves the wheel as it is. */
	public void setCurrentItemsByText(String op1, String op2, String op3) {
		int i1 = items1.indexOf(op1);
		if (i1 >= 0) {
			fill(wheel1, items1, i1);
			wheelChanged(1);
		}
		int i2 = second().indexOf(op2);
		if (i2 >= 0) {
			fill(wheel2, second(), i2);
			wheelChanged(2);
		}
		int i3 = third().indexOf(op3);
		if (i3 >= 0) {
			fill(wheel3, third(), i3);
		}
	}

	public int[] getCurrentItems() {
		return new int[] { wheel1.getValue(), wheel2.getValue(), wheel3.getValue() };
	}

	/** A wheel moved: the wheels after it show the choices under it, from their first item. */
	void wheelChanged(int wheel) {
		if (!linkage) {
			return;
		}
		if (wheel == 1) {
			fill(wheel2, second(), 0);
		}
		fill(wheel3, third(), 0);
	}

	private ArrayList<String> second() {
		int i = linkage ? wheel1.getValue() : 0;
		return i < items2.size() ? items2.get(i) : new ArrayList<String>();
	}

	private ArrayList<String> third() {
		int i = linkage ? wheel1.getValue() : 0;
		int j = wheel2.getValue();
		if (i < items3.size() && j < items3.get(i).size()) {
			return items3.get(i).get(j);
		}
		return new ArrayList<String>();
	}

	private static void fill(NumberPicker wheel, ArrayList<String> items, int value) {
		// The shown values must be replaced while the range is small enough for both lists.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(Math.max(items.size() - 1, 0));
		wheel.setDisplayedValues(items.isEmpty() ? new String[] { " " } : items.toArray(new String[0]));
		wheel.setValue(Math.min(Math.max(value, 0), Math.max(items.size() - 1, 0)));
	}
}
