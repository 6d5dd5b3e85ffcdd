// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The console server holds one plug-in, so its data folder, logger and commands are the server's.
 */
public abstract class JavaPlugin implements Plugin {

	public void onEnable() {}

	public void onDisable() {}

	public File getDataFolder() {
		return Bukkit.getServer().dataFolder;
	}

	public InputStream getResource(String filename) {
		return this.getClass().getClassLoader().getResourceAsStream(filename);
	}

	public Logger getLogger() {
		return Bukkit.getServer().logger;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}
}
