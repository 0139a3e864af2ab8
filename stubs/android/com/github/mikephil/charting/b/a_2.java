// Stand-in for MPAndroidChart's buffer base (a renderer library no registry serves under these
// names): the members the first commit's b_2 / f use. A buffer of four floats per bar.
package com.github.mikephil.charting.b;

public abstract class a_2<T> {

	/** Next free slot of the buffer. */
	protected int a = 0;
	/** The computed values. */
	public final float[] b;
	/** Animation phase along x (share of the entries fed). */
	protected float c = 1f;
	/** Animation phase along y (share of each value). */
	protected float d = 1f;

	public a_2(int size) {
		a = 0;
		b = new float[size];
	}

	/** Starts writing from the first slot again. */
	public void a() {
		a = 0;
	}
}
