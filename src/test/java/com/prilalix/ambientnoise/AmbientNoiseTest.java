/*
 * Drives the AmbientNoise plug-in end to end through the console server: each test writes files
 * into a temporary plugins/AmbientNoise folder, constructs a ConsoleServer, which enables the
 * plug-in, then feeds console lines and checks the console text, the files written and the sounds
 * the joined player recorded. Files must be written before the server is built, since enabling
 * reads them.
 */
package com.prilalix.ambientnoise;

import static org.junit.jupiter.api.Assertions.*;

import com.prilalix.ambientnoise.noise.Noise;
import com.prilalix.heartofhomie.manager.configuration.ConfigManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AmbientNoiseTest {

	@TempDir
	File folder;

	private File file(String path) {
		return new File(this.folder, "plugins/AmbientNoise/" + path);
	}

	private void write(String path, String text) throws Exception {
		this.file(path).getParentFile().mkdirs();
		Files.writeString(this.file(path).toPath(), text);
	}

	private Player join(ConsoleServer server) {
		server.run("join Steve 0 64 0");
		// Takes the first online player, which is the joined one because each test joins at most
		// one.
		return Bukkit.getOnlinePlayers().iterator().next();
	}

	private boolean printed(ConsoleServer server, String text) {
		// Any console line containing the text counts, so partial matches pass.
		return server.console.stream().anyMatch(line -> line.contains(text));
	}

	@Test
	void enableKeepsTheConfigAndPlaysEachInterval() throws Exception {
		this.write("config.yml", "interval: 2\n");
		this.write("Noises/birds.yml", "Sound: bird\n");
		ConsoleServer server = new ConsoleServer(this.folder);
		// Enabling must leave an existing config.yml unchanged byte for byte.
		assertEquals("interval: 2\n", Files.readString(this.file("config.yml").toPath()));
		assertTrue(this.printed(server, "Loading noise from 'birds.yml'"));
		assertTrue(this.printed(server, "Loading 1 noises!"));
		Player player = this.join(server);
		// The assertions expect interval 2 to play every 40 ticks: nothing after 39, the first
		// sound at 40, the second at 80.
		server.run("tick 39");
		assertEquals(0, player.heard.size());
		server.run("tick 1");
		assertEquals(1, player.heard.size());
		server.run("tick 40");
		assertEquals(2, player.heard.size());
	}

	@Test
	void roundPlaysOffsetAwayWithinRanges() throws Exception {
		this.write("Noises/birds.yml", "Sound: bird\nOffset: 5\nVolume: {Min: 0.2, Max: 0.4}\nPitch: {Min: 1.2, Max: 1.2}\n");
		ConsoleServer server = new ConsoleServer(this.folder);
		Player player = this.join(server);
		server.run("tick 80");
		Player.Heard heard = player.heard.get(0);
		assertEquals("bird", heard.sound());
		// The player stands at x 0, z 0, so the horizontal distance equals the offset, 5, while Y
		// stays at the player's 64.
		assertEquals(5, Math.hypot(heard.location().getX(), heard.location().getZ()), 1e-9);
		assertEquals(64, heard.location().getY());
		assertTrue(heard.volume() >= 0.2 && heard.volume() <= 0.4);
		// Min and Max are equal, so the pitch must be exactly 1.2.
		assertEquals(1.2f, heard.pitch());
	}

	@Test
	void newNoiseCopiesTheTemplateAndNeedsAName() throws Exception {
		ConsoleServer server = new ConsoleServer(this.folder);
		// The bundled config.yml is copied on first enable, and its second line is expected to be
		// "interval: 4".
		assertEquals("interval: 4", Files.readAllLines(this.file("config.yml").toPath()).get(1));
		server.run("noise new");
		assertTrue(this.printed(server, "Please provide a name for this new noise."));
		// A missing name writes nothing, not even the Noises folder.
		assertFalse(this.file("Noises").exists());
		server.run("noise new forest birds");
		server.run("noise new ../escape");
		// A name containing ".." must not create a file outside Noises.
		assertFalse(this.file("escape.yml").exists());
		// Spaces in the name are kept, and the new file starts from the template's empty Sound.
		assertTrue(Files.readString(this.file("Noises/forest birds.yml").toPath()).startsWith("Sound: ''\n"));
	}

	@Test
	void reloadReadsConfigAndNoisesAgain() throws Exception {
		this.write("Noises/birds.yml", "Sound: bird\n");
		ConsoleServer server = new ConsoleServer(this.folder);
		Player player = this.join(server);
		this.write("config.yml", "interval: 1\n");
		this.write("Noises/owls.yml", "Sound: owl\n");
		server.run("noise reload");
		assertTrue(this.printed(server, "Reloading the plugin..."));
		assertTrue(this.printed(server, "Reloaded the plugin!"));
		server.run("tick 80");
		// The expected 8 is 4 rounds of 20 ticks each times 2 noises, so reload picked up both the
		// new interval and owls.yml.
		assertEquals(8, player.heard.size());
	}

	@Test
	void otherWordsListTheUsage() throws Exception {
		ConsoleServer server = new ConsoleServer(this.folder);
		server.run("noise foo");
		assertTrue(this.printed(server, "Invalid Command!"));
		assertTrue(this.printed(server, "/noise new <name>"));
		assertTrue(this.printed(server, "/noise reload"));
	}

	@Test
	void loadedNoiseSavesTheSameValues() throws Exception {
		ConsoleServer server = new ConsoleServer(this.folder);
		ConfigManager manager = ((AmbientNoise)server.plugin).getConfigManager();
		String text = "Sound: bird\nVolume: {Min: 0.5, Max: 1.0}\nPitch: {Min: 1.0, Max: 1.5}\nBiome: None\nAltitude: {Min: 10, Max: -1}\nTime: {Min: 6000, Max: 23000}\nWeather: 2\nChance: 40\nOffset: 3\n";
		// Time.Min is written as 30000 but the saved copy must hold 6000; Altitude Max -1 and
		// Biome None must round-trip unchanged.
		this.write("Noises/birds.yml", text.replace("6000", "30000"));
		Noise noise = new Noise(manager, "birds.yml");
		assertNull(noise.getBiome());
		noise.save(manager, "copy");
		assertEquals(text, Files.readString(this.file("Noises/copy.yml").toPath()));
	}

	@Test
	void eachFilterStopsTheSound() throws Exception {
		ConsoleServer server = new ConsoleServer(this.folder);
		Player player = this.join(server);
		server.run("time set 1000");
		// Filter 0 changes nothing, so only it should allow playing; each other filter sets one
		// condition that a player at y 64, time 1000, in plains and clear weather fails.
		List<Consumer<Noise>> filters = List.of(n -> {}, n -> n.setMinAltitude(65), n -> n.setMaxAltitude(63), n -> n.setMinTime(1001), n -> n.setMaxTime(999), n -> n.setBiome(Biome.FOREST), n -> n.setWeather(2), n -> n.setChance(0), n -> n.setSound(""), n -> n.setMaxVolume(0));
		for(Consumer<Noise> filter : filters){
			Noise noise = new Noise();
			noise.setSound("bird");
			filter.accept(noise);
			// Identity comparison picks out the first filter, and the message names the failing
			// index.
			assertEquals(filter == filters.get(0), noise.canPlay(player), "filter " + filters.indexOf(filter));
		}
		server.run("weather storm");
		Noise noise = new Noise();
		noise.setSound("bird");
		noise.setWeather(1);
		// Weather 2 was refused in clear weather above; here weather 1 must be refused in a storm.
		assertFalse(noise.canPlay(player));
	}

	@Test
	void zeroIntervalIsRefused() throws Exception {
		this.write("config.yml", "interval: 0\n");
		ConsoleServer server = new ConsoleServer(this.folder);
		// Interval 0 must be refused during enable with a console message.
		assertTrue(this.printed(server, "The interval is invalid!"));
	}
}
