/*
 * Handles /noise. "reload" restarts the plugin by disabling and then enabling it. "new <name>"
 * copies the noise.yml template to Noises/<name>.yml. Anything else gets a usage list.
 */
package com.prilalix.ambientnoise.command;

import com.prilalix.ambientnoise.AmbientNoise;
import com.prilalix.heartofhomie.HomiePlugin;
import com.prilalix.heartofhomie.command.BasicCommand;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CmdNoise extends BasicCommand {

	public CmdNoise(HomiePlugin plugin) {
		super(plugin, "noise");
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String label, String[] args) {
		if(this.isArgument("reload", args, 0)){
			this.getPlugin().getMessage().sendMessage(sender, "Reloading the plugin...");
			// Disable runs first so the enable starts from a shut-down plugin.
			this.getPlugin().onDisable();
			this.getPlugin().onEnable();
			this.getPlugin().getMessage().sendMessage(sender, "Reloaded the plugin!");
			return;
		}else if(this.isArgument("new", args, 0)){
			String name = "";
			// Rebuilds a name from the words after "new", each preceded by a space, so args
			// ["new","rain","storm"] give " rain storm".
			for(int i = 1; i < args.length; i++){
				name += " " + args[i];
			}
			// Rejects a blank name, and any name whose last path element differs from the whole,
			// such as "a/b", so the file stays directly in Noises.
			if(name.trim().isEmpty() || !new File(name).getName().equals(name)){
				this.getPlugin().getMessage().sendMessage(sender, "Please provide a name for this new noise.");
				return;
			}
			// The leading space added by the loop is removed only after the check.
			name = name.trim();
			this.getPlugin().getMessage().sendMessage(sender, String.format("Creating new noise called '%s'", name));
			((AmbientNoise)this.plugin).getConfigManager().prepareFile(String.format("Noises/%s.yml", name), "noise.yml");
			return;
		}
		
		// Reached when the first argument is neither "reload" nor "new".
		ArrayList<String> message = new ArrayList<String>();
		message.add("&cInvalid Command! Try one of the following:");
		message.add("&7/noise new <name>");
		message.add("&7/noise reload");
		this.getPlugin().getMessage().sendMessage(sender, message);
	}
}
