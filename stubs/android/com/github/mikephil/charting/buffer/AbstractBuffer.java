// Stand-in for MPAndroidChart's buffer base (a renderer library no registry serves): the members
// that the first commit's BarBuffer and HorizontalBarBuffer use. A buffer of four floats per bar.
package com.github.mikephil.charting.buffer;

public abstract class AbstractBuffer<T> {

	/** Next free slot of the buffer. */
	protected int index = 0;
	/** The computed values. */
	public final float[] buffer;
	/** Animation phase along x (share of the entries fed). */
	protected float phaseX = 1f;
	/** Animation phase along y (share of each value). */
	protected float phaseY = 1f;

	public AbstractBuffer(int size) {
		index = 0;
		buffer = new float[size];
	}

	/** Starts writing from the first slot again. */
	public void reset() {
		index = 0;
	}
}
