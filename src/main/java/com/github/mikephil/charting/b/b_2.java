package com.github.mikephil.charting.b;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends a_2<BarEntry> {

	protected float g = 0f;
	protected float h = 0f;
	protected int i = 0;
	protected int j = 1;
	protected boolean k = false; 
	protected boolean l = false; 

	public b_2(int entries, float barSpace, int offset, boolean k) {
		super(entries);
		this.h = barSpace;
		this.j = offset;
		this.k = k;
	}



	public void a(float space) {
		this.g = space;
	}

	/**
	 * Each call writes four consecutive floats into b and advances a by 4.
	 */
	protected void a(float left, float top, float right, float bottom) {

		b[a++] = left;
		b[a++] = top;
		b[a++] = right;
		b[a++] = bottom;
	}

	public void a(List<BarEntry> data) {

		float setSize = data.size() * c;

		int bar_offset = j - 1;

		float space_group = g / 2f;
		float bar_width_half = h / 2f;

		for (int i = 0; i < setSize; i++) {

			BarEntry e = data.get(i);

			// Example: e.f() 2, i 1, j 3, this.i 0, h 0.5 gives 2 + 2 + 0 + 0.5 + 0.25 = 4.75.
			float x = e.f() + (i * bar_offset) + this.i + ((h) * i) + bar_width_half;

			float val = e.c_();

			float[] vals = e.b_();

			if (l) {

				if (k == false || vals == null) {

					// Half of g is trimmed from each side: with g 0.2 the rectangle spans x - 0.4
					// to x + 0.4.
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

					// This branch writes bottom in the second slot and top in the fourth, the
					// reverse of the branch where l is false.
					this.a(left, bottom, right, top);

				} else {

					// remaining holds the sum of the stack parts not yet drawn
					float remaining = e.c_();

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
							bottom *= d;
						} else {
							top *= d;
						}

						this.a(left, bottom, right, top);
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

					this.a(left, top, right, bottom);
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

						this.a(left, top, right, bottom);
					}
				}
			}
		}
		this.a();
	}

	public void a(boolean horizontal) {
		this.l = horizontal;
	}

	public void c(int space) {
		this.i = space;
	}
}
