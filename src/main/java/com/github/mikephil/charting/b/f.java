package com.github.mikephil.charting.b;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Builds the same rectangles as b_2, but puts the value bounds in the first and third slots and
 * the x bounds in the second and fourth.
 */
public class f extends b_2 {

	public f(int entries, float barSpace, int offset, boolean k) {
		super(entries, barSpace, offset, k);
	}

	@Override
	public void a(List<BarEntry> data) {

		float setSize = data.size() * c;

		int bar_offset = j - 1;

		float space_group = g / 2f;
		float bar_width_half = h / 2f;

		for (int i = 0; i < setSize; i++) {

			BarEntry e = data.get(i);

			float x = e.f() + (i * bar_offset) + this.i + ((h) * i) + bar_width_half;

			float val = e.c_();

			float[] vals = e.b_();

			if (l) {

				if (k == false || vals == null) {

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
						bottom *= d;
					} else {
						top *= d;
					}

					// The order here is top, right, bottom, left; when l is false it is bottom,
					// right, top, left.
					this.a(top, right, bottom, left);

				} else {

					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.c_();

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
							bottom *= d;
						} else {
							top *= d;
						}

						this.a(top, right, bottom, left);
					}

				}

			} else {
				if (k == false || vals == null) {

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
						top *= d;
					} else {
						bottom *= d;
					}

					this.a(bottom, right, top, left);
				} else {
					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.c_();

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
							top *= d;
						} else {
							bottom *= d;
						}

						this.a(bottom, right, top, left);
					}
				}
			}
		}
		this.a();
	}
}
