// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	long tick;

	public void cancelTasks(Plugin plugin) {
		this.tasks.removeIf(task -> task.plugin == plugin);
	}

	/**
	 * Lets that many ticks pass, running each task that is due and still scheduled.
	 */
	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++){
			this.tick++;
			for(BukkitRunnable task : new ArrayList<BukkitRunnable>(this.tasks)){
				if(task.next == this.tick && this.tasks.contains(task)){
					task.next += task.period;
					task.run();
				}
			}
		}
	}
}
