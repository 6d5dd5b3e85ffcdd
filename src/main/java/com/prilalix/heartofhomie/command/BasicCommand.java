/*
 * Base for commands: the executor hands every call to the subclass's execute and always returns
 * true, and isArgument lets execute test one word without its own index check.
 */
package com.prilalix.heartofhomie.command;

import com.prilalix.heartofhomie.HomiePlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class BasicCommand implements CommandExecutor {

	protected HomiePlugin plugin;
	private String name;

	public BasicCommand(HomiePlugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	public HomiePlugin getPlugin() {
		return this.plugin;
	}

	public void register() {
		// Throws NullPointerException if the name is not a command the server knows, since
		// getCommand then gives null.
		this.plugin.getCommand(this.name).setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		this.execute(sender, cmd, label, args);
		return true;
	}

	public abstract void execute(CommandSender sender, Command cmd, String label, String[] args);

	public boolean isArgument(String word, String[] args, int index) {
		// Length is checked first, so args ["NEW"] matches "new" at index 0, while index 1 gives
		// false rather than an exception.
		return args.length > index && args[index].equalsIgnoreCase(word);
	}
}
