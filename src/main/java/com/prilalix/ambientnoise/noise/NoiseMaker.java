/*
 * A repeating server task that offers every loaded Noise to every online player each interval.
 * load refills the noise list from the files in the Noises folder. schedule starts the timer from
 * AmbientNoise.INTERVAL, so the interval must be read before it runs. A BukkitRunnable can only be
 * scheduled once, so each restart needs a new NoiseMaker.
 */
package com.prilalix.ambientnoise.noise;

import com.prilalix.ambientnoise.AmbientNoise;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class NoiseMaker extends BukkitRunnable {

	private ArrayList<Noise> noises;
	private AmbientNoise plugin;

	public NoiseMaker(AmbientNoise plugin) {
		this.plugin = plugin;
		this.noises = new ArrayList<Noise>();
	}

	public void schedule() {
		if (AmbientNoise.INTERVAL <= 0)
			throw new IllegalArgumentException("The interval is invalid!");

		// Interval is given in seconds, the scheduler works in ticks
		int delay = AmbientNoise.INTERVAL * 20;
		// The default 4 seconds gives a first run after 80 ticks and then one every 80 ticks.
		int period = AmbientNoise.INTERVAL * 20;

		this.runTaskTimer(this.plugin, delay, period);
	}

	@Override
	public void run() {
		// Each noise rolls separately, so several can sound for one player in the same round.
		for (Player player : Bukkit.getOnlinePlayers())
			this.playAmbientSounds(player);
	}

	public void load() {
		if (this.noises == null)
			return;

		// Clearing first keeps a repeated load from duplicating noises.
		this.noises.clear();

		ArrayList<String> files = this.plugin.getConfigManager().getFilesInFolder("Noises");
		if (files != null && !files.isEmpty()) {
			for (String filename : files) {
				this.plugin.getMessage().info(String.format("Loading noise from '%s'", filename));
				// Each listed file name is passed as is, because Noise.load adds no extension.
				this.noises.add(new Noise(this.plugin.getConfigManager(), filename));
			}
		}

		this.plugin.getMessage().info(String.format("Loading %d noises!", this.noises.size()));
	}

	public void playAmbientSounds(Player player) {
		if (player == null || !player.isOnline())
			return;

		for (Noise noise : this.noises) {
			noise.play(player);
		}
	}
}
