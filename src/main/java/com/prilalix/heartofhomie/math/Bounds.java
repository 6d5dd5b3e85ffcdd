/*
 * Clamps a float into [min, max]; e.g. clamp(5, 0, 3) gives 3.
 */
package com.prilalix.heartofhomie.math;

public class Bounds {

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
