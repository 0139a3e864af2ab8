package com.garradex.widget;

/**
 * What a FilterPopup lets the user pick. ALL: a range, its first and its last day.
 */
public enum FilterType {
	ALL
}
