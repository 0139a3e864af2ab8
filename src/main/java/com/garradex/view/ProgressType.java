package com.garradex.view;

/**
 * Direction of a CircleTextProgressbar: COUNT fills the ring, COUNT_BACK empties it.
 */
public enum ProgressType {
	COUNT, COUNT_BACK
}
