package com.garradex.util;

/**
 * One field of a posted form.
 */
public class FormPart {

	public final String name;
	public final String value;

	public FormPart(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
