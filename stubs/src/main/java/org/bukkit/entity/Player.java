// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Player {

	public record Heard(String sound, Location location, float volume, float pitch) {}

	private String name;
	private World world;
	private double x;
	private double y;
	private double z;
	public final List<Heard> heard = new ArrayList<Heard>();

	public Player(String name, World world, double x, double y, double z) {
		this.name = name;
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	public World getWorld() {
		return this.world;
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	/**
	 * Records and prints the sound instead of sending it to a client as Bukkit does.
	 */
	public void playSound(Location location, String sound, float volume, float pitch) {
		Heard heard = new Heard(sound, location, volume, pitch);
		this.heard.add(heard);
		Bukkit.getServer().print(this.name + " hears " + heard);
	}
}
