/*
 * Marks a field with the name of its column, kept at runtime so reflection can read it.
 */
package com.garradex.data.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Column a field is stored in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {
	/**
	 * Required, with no default.
	 */
	String name();
}
