package com.prilalix.heartofhomie.chance;

import java.security.SecureRandom;

public class Chance {

	private static SecureRandom random = new SecureRandom();

	/**
	 * True with the given percent's probability: 0 never, 100 always.
	 */
	public static boolean percentChance(int percent) {
		return random.nextInt(100) < percent;
	}
}
