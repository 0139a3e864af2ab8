package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarBuffer extends AbstractBuffer<BarEntry> {

	protected float barSpace = 0f;
	protected float groupSpace = 0f;
	protected int dataSetIndex = 0;
	protected int dataSetCount = 1;
	protected boolean containsStacks = false; 
	protected boolean inverted = false; 

	public BarBuffer(int entries, float groupSpace, int dataSetCount, boolean containsStacks) {
		super(entries);
		this.groupSpace = groupSpace;
		this.dataSetCount = dataSetCount;
		this.containsStacks = containsStacks;
	}



	public void setBarSpace(float space) {
		this.barSpace = space;
	}

	/**
	 * Each call writes four consecutive floats into buffer and advances index by 4.
	 */
	protected void addBar(float left, float top, float right, float bottom) {

		buffer[index++] = left;
		buffer[index++] = top;
		buffer[index++] = right;
		buffer[index++] = bottom;
	}

	public void feed(List<BarEntry> data) {

		float setSize = data.size() * phaseX;

		int bar_offset = dataSetCount - 1;

		float space_group = barSpace / 2f;
		float bar_width_half = groupSpace / 2f;

		for (int i = 0; i < setSize; i++) {

			BarEntry e = data.get(i);

			// Example: x index 2, i 1, dataSetCount 3, dataSetIndex 0, groupSpace 0.5 gives
			// 2 + 2 + 0 + 0.5 + 0.25 = 4.75.
			float x = e.getXIndex() + (i * bar_offset) + this.dataSetIndex + ((groupSpace) * i) + bar_width_half;

			float val = e.getVal();

			float[] vals = e.getVals();

			if (inverted) {

				if (containsStacks == false || vals == null) {

					// Half of barSpace is trimmed from each side: with barSpace 0.2 the rectangle
					// spans x - 0.4 to x + 0.4.
					float left = x - 0.5f + space_group;
					float right = x + 0.5f - space_group;
					float bottom = 0f;
					float top = 0f;

					if (val >= 0f) {
						top = val;
					} else {
						bottom = val;
					}
					if (bottom > 0f) {
						bottom *= phaseY;
					} else {
						top *= phaseY;
					}

					// This branch writes bottom in the second slot and top in the fourth, the
					// reverse of the branch where inverted is false.
					this.addBar(left, bottom, right, top);

				} else {

					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.getVal();

					// Each part spans from zero to its running sum. With vals {3, 2, 1} and total
					// 6 the values are 6, 3, 1, so later parts draw over earlier ones. c_() must
					// equal the sum of vals.
					for (int stackIndex = 0; stackIndex < vals.length; stackIndex++) {

						remaining -= vals[stackIndex];
						float value = vals[stackIndex] + remaining;

						float left = x - 0.5f + space_group;
						float right = x + 0.5f - space_group;
						float top = 0f;
						float bottom = 0f;

						if (value >= 0f) {
							top = value;
						} else {
							bottom = value;
						}
						if (bottom > 0f) {
							bottom *= phaseY;
						} else {
							top *= phaseY;
						}

						this.addBar(left, bottom, right, top);
					}

				}

			} else {
				if (containsStacks == false || vals == null) {

					float left = x - 0.5f + space_group;
					float right = x + 0.5f - space_group;
					float top = 0f;
					float bottom = 0f;

					if (val >= 0f) {
						top = val;
					} else {
						bottom = val;
					}
					if (top > 0f) {
						top *= phaseY;
					} else {
						bottom *= phaseY;
					}

					this.addBar(left, top, right, bottom);
				} else {
					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.getVal();

					for (int stackIndex = 0; stackIndex < vals.length; stackIndex++) {

						remaining -= vals[stackIndex];
						float value = vals[stackIndex] + remaining;

						float left = x - 0.5f + space_group;
						float right = x + 0.5f - space_group;
						float top = 0f;
						float bottom = 0f;

						if (value >= 0f) {
							top = value;
						} else {
							bottom = value;
						}
						if (top > 0f) {
							top *= phaseY;
						} else {
							bottom *= phaseY;
						}

						this.addBar(left, top, right, bottom);
					}
				}
			}
		}
		this.reset();
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public void setDataSet(int index) {
		this.dataSetIndex = index;
	}
}
