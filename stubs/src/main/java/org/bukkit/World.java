// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Biome;

/**
 * The one world of the console server: one biome everywhere, one time of day and one weather.
 */
public class World {

	long time;
	boolean storm;
	Biome biome = Biome.PLAINS;

	public long getTime() {
		return this.time;
	}

	public boolean hasStorm() {
		return this.storm;
	}
}
