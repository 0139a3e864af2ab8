package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Builds the same rectangles as BarBuffer, but puts the value bounds in the first and third slots and
 * the x bounds in the second and fourth.
 */
public class HorizontalBarBuffer extends BarBuffer {

	public HorizontalBarBuffer(int entries, float groupSpace, int dataSetCount, boolean containsStacks) {
		super(entries, groupSpace, dataSetCount, containsStacks);
	}

	@Override
	public void feed(List<BarEntry> data) {

		float setSize = data.size() * phaseX;

		int bar_offset = dataSetCount - 1;

		float space_group = barSpace / 2f;
		float bar_width_half = groupSpace / 2f;

		for (int i = 0; i < setSize; i++) {

			BarEntry e = data.get(i);

			float x = e.getXIndex() + (i * bar_offset) + this.dataSetIndex + ((groupSpace) * i) + bar_width_half;

			float val = e.getVal();

			float[] vals = e.getVals();

			if (inverted) {

				if (containsStacks == false || vals == null) {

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

					// The order here is top, right, bottom, left; when inverted is false it is bottom,
					// right, top, left.
					this.addBar(top, right, bottom, left);

				} else {

					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.getVal();

					for (int stackIndex = 0; stackIndex < vals.length; stackIndex++) {

						remaining -= vals[stackIndex];
						// Same running sum as b_2: vals {3, 2, 1} with total 6 give 6, 3, 1.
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

						this.addBar(top, right, bottom, left);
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

					this.addBar(bottom, right, top, left);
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

						this.addBar(bottom, right, top, left);
					}
				}
			}
		}
		this.reset();
	}
}
