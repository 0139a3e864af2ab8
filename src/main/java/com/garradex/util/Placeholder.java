package com.garradex.util;

/**
 * Place holder.
 *
 */
public class Placeholder
{
	// Place holder.
	public Placeholder()
	{
	}
}
