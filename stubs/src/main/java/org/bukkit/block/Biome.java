// Stand-in for the Bukkit server API.
package org.bukkit.block;

public enum Biome {
	PLAINS, FOREST, DESERT, OCEAN, SWAMP
}
