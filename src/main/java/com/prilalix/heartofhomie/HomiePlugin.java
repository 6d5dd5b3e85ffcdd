package com.prilalix.heartofhomie;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in enabled in steps: init makes the managers, prepare copies bundled files, preload reads
 * them, register adds the commands, postload loads the data and schedule starts the tasks.
 */
public abstract class HomiePlugin extends JavaPlugin {

	private Message message = new Message(this);

	@Override
	public void onEnable() {
		this.init();
		this.prepare();
		this.preload();
		this.register();
		this.postload();
		this.schedule();
	}

	@Override
	public void onDisable() {
		this.save();
		Bukkit.getScheduler().cancelTasks(this);
	}

	public Message getMessage() {
		return this.message;
	}

	public abstract void init();

	public abstract void prepare();

	public abstract void preload();

	public abstract void register();

	public abstract void postload();

	public abstract void schedule();

	public abstract void save();
}
