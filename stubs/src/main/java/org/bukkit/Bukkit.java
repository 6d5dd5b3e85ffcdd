// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static ConsoleServer server;

	/**
	 * Gives the console server, not Bukkit's Server.
	 */
	public static ConsoleServer getServer() {
		return server;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}
}
