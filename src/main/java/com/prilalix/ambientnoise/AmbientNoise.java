/*
 * Runs the plugin's lifecycle hooks: init builds the config manager and the noise maker, prepare
 * copies the default config.yml if it is absent, and preload reads the sound interval. Postload
 * loads the noise files, register adds the /noise command, and schedule starts the repeating task.
 * The later hooks use the objects init creates.
 */
package com.prilalix.ambientnoise;

import com.prilalix.ambientnoise.command.CmdNoise;
import com.prilalix.ambientnoise.noise.NoiseMaker;
import com.prilalix.heartofhomie.HomiePlugin;
import com.prilalix.heartofhomie.manager.configuration.ConfigManager;
import com.prilalix.heartofhomie.manager.configuration.CustomConfig;

public class AmbientNoise extends HomiePlugin {

	private ConfigManager configManager;
	private NoiseMaker noiseMaker;
	
	/**
	 * Seconds between sound rounds, shared statically with NoiseMaker, which turns it into
	 * scheduler ticks.
	 */
	public static int INTERVAL = 4;
	
	@Override
	public void init() {
		this.getMessage().setPrefix("&7[&bAM&7]");
		this.configManager = new ConfigManager(this);
		this.noiseMaker = new NoiseMaker(this);
	}

	@Override
	public void postload() {
		this.noiseMaker.load();
	}

	@Override
	public void preload() {
		CustomConfig config = this.configManager.getNewConfig("config.yml");
		// Replaces the static value, falling back to 4 seconds when the key is missing.
		INTERVAL = config.getInt("interval", 4);
	}

	@Override
	public void prepare() {
		if(!this.configManager.exists("config.yml")){
			this.configManager.prepareFile("config.yml", "config.yml");
		}
	}

	@Override
	public void register() {
		new CmdNoise(this).register();
	}

	@Override
	public void save() {}

	@Override
	public void schedule() {
		this.noiseMaker.schedule();
	}

	public ConfigManager getConfigManager() {
		return this.configManager;
	}
}
