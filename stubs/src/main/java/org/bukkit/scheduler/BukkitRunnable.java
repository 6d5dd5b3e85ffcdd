// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	Plugin plugin;
	long next;
	long period;

	/**
	 * Unlike Bukkit, returns nothing and allows rescheduling.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		BukkitScheduler scheduler = Bukkit.getScheduler();
		this.plugin = plugin;
		this.next = scheduler.tick + delay;
		this.period = period;
		scheduler.tasks.add(this);
	}
}
