// Stand-in for the Bukkit server API: a console server that loads the plug-in plugin.yml names.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Biome;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	final World world = new World();
	final List<Player> players = new ArrayList<Player>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	public final List<String> console = new ArrayList<String>();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final Logger logger = Logger.getAnonymousLogger();
	public final File dataFolder;
	public final JavaPlugin plugin;

	/**
	 * Loads the plug-in into plugins/<name> under the given folder, makes its commands and enables it.
	 */
	public ConsoleServer(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(this.getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String)description.get("name");
		this.dataFolder = new File(folder, "plugins/" + name);
		for(Object command : ((Map<?, ?>)description.get("commands")).keySet()){
			this.commands.put((String)command, new PluginCommand());
		}
		this.logger.setUseParentHandlers(false);
		this.logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + name + "] " + record.getMessage());
			}

			public void flush() {}

			public void close() {}
		});
		this.plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		try{
			this.plugin.onEnable();
		}catch(RuntimeException ex){
			this.print("Error enabling " + name + ": " + ex.getMessage());
		}
	}

	public void print(String line) {
		this.console.add(line);
		System.out.println(line);
	}

	/**
	 * Runs one console line: a change to the world, passing ticks, or a command for the plug-in.
	 */
	public void run(String line) {
		String[] args = line.trim().split(" +");
		try{
			switch(args[0]){
				case "join" -> this.players.add(new Player(args[1], this.world, Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4])));
				case "time" -> this.world.time = Long.parseLong(args[2]);
				case "weather" -> this.world.storm = args[1].equals("storm");
				case "biome" -> this.world.biome = Biome.valueOf(args[1].toUpperCase());
				// Ticks pass only through this command, not in real time as on a Bukkit server.
				case "tick" -> this.scheduler.tick(Integer.parseInt(args[1]));
				default -> {
					// Lookup uses only the plugin.yml key; aliases declared there are not
					// registered, unlike Bukkit.
					PluginCommand command = this.commands.get(args[0].toLowerCase());
					if(command == null){
						this.print("Unknown command '" + args[0] + "'.");
						return;
					}
					// The executor's boolean is ignored, whereas Bukkit sends the command's usage
					// on false; the sender is the print method, so replies land in console.
					command.getExecutor().onCommand(this::print, command, args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			}
		}catch(RuntimeException ex){
			this.print("Error in '" + line + "': " + ex);
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = input.readLine()) != null && !line.trim().equals("stop")){
			server.run(line);
		}
		server.plugin.onDisable();
	}
}
