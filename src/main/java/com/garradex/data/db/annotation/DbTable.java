/*
 * Marks a class with the name of its table, kept at runtime so reflection can read it.
 */
package com.garradex.data.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Table a class is stored in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {
	/**
	 * Required, with no default.
	 */
	String name();
}
