/*
 * Turns plain text into coloured chat lines for command senders, behind a prefix that starts empty
 * until setPrefix, and passes info text to the plug-in's logger.
 */
package com.prilalix.heartofhomie;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Message {

	private HomiePlugin plugin;
	private String prefix;

	public Message(HomiePlugin plugin) {
		this.plugin = plugin;
		this.prefix = "";
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Sends the prefix and the message, with & colour codes turned into colours.
	 */
	public void sendMessage(CommandSender sender, String message) {
		// Only lowercase codes match, so "&a" becomes the section-sign code but "&A" stays as
		// typed; with the empty prefix each line starts with a space.
		sender.sendMessage((this.prefix + " " + message).replaceAll("&([0-9a-fk-or])", "\u00a7$1"));
	}

	public void sendMessage(CommandSender sender, List<String> messages) {
		for(String message : messages){
			this.sendMessage(sender, message);
		}
	}

	public void info(String message) {
		this.plugin.getLogger().info(message);
	}
}
