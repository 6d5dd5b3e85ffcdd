/*
 * Holds one ambient sound together with the conditions under which it may reach a player. load
 * reads the fields from a YAML noise file, and save writes the same keys back. canPlay applies the
 * sound, volume, altitude, time, biome, weather and chance filters in turn. play then picks a
 * volume and pitch inside the configured ranges and sounds the noise at a random point on a
 * horizontal circle around the player.
 */
package com.prilalix.ambientnoise.noise;

import com.prilalix.heartofhomie.chance.Chance;
import com.prilalix.heartofhomie.manager.configuration.ConfigManager;
import com.prilalix.heartofhomie.manager.configuration.CustomConfig;
import com.prilalix.heartofhomie.math.Bounds;

import java.security.SecureRandom;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class Noise {

	private String sound;
	private float minVolume;
	private float maxVolume;
	private float minPitch;
	private float maxPitch;
	/**
	 * Radius in blocks of the circle the sound is placed on; 0 plays at the player's own location.
	 */
	private int offset;
	private Biome biome;
	/**
	 * A non-positive altitude disables that bound, since canPlay only tests values above 0.
	 */
	private int minAltitude;
	private int maxAltitude;
	private int weather;
	/**
	 * Percentage handed to Chance.percentChance on every attempt, 100 by default.
	 */
	private int chance;
	/**
	 * World time in ticks within a 24000-tick day; -1 disables the bound because canPlay only
	 * tests values of 0 or more.
	 */
	private int minTime;
	private int maxTime;
	
	public Noise(){
		this.init();
	}
	
	public Noise(ConfigManager manager, String path){
		this.init();
		this.load(manager, path);
	}
	
	public Noise(CustomConfig config){
		this.init();
		this.load(config);
	}
	
	/**
	 * Resets every filter to "no restriction" and volume and pitch to 1; offset is left untouched,
	 * so a fresh object keeps 0.
	 */
	public void init(){
		this.sound = null;
		this.minVolume = 1;
		this.maxVolume = 1;
		this.minPitch = 1;
		this.maxPitch = 1;
		this.biome = null;
		this.minAltitude = -1;
		this.maxAltitude = -1;
		this.minTime = -1;
		this.maxTime = -1;
		this.weather = 0;
		this.setChance(100);
	}
	
	public String getSound() {
		return this.sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public float getMinVolume() {
		return this.minVolume;
	}

	public void setMinVolume(float minVolume) {
		this.minVolume = minVolume;
	}

	public float getMaxVolume() {
		return this.maxVolume;
	}

	public void setMaxVolume(float maxVolume) {
		this.maxVolume = maxVolume;
	}

	public float getMinPitch() {
		return this.minPitch;
	}

	public void setMinPitch(float minPitch) {
		this.minPitch = minPitch;
	}

	public float getMaxPitch() {
		return this.maxPitch;
	}

	public void setMaxPitch(float maxPitch) {
		this.maxPitch = maxPitch;
	}

	public Biome getBiome() {
		return this.biome;
	}

	public void setBiome(Biome biome) {
		this.biome = biome;
	}

	public int getMinAltitude() {
		return this.minAltitude;
	}

	public void setMinAltitude(int minAltitude) {
		this.minAltitude = minAltitude;
	}

	public int getMaxAltitude() {
		return this.maxAltitude;
	}

	public void setMaxAltitude(int maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	public int getWeather() {
		return this.weather;
	}

	public void setWeather(int weather) {
		this.weather = weather;
	}

	public int getChance() {
		return this.chance;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}
	
	public int getMinTime() {
		return minTime;
	}

	public void setMinTime(int minTime) {
		// Wraps positive values into one day, so 30000 becomes 6000; 0 and negatives are stored
		// unchanged.
		if(minTime > 0) minTime = minTime % 24000;
		this.minTime = minTime;
	}

	public int getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(int maxTime) {
		if(maxTime > 0) maxTime = maxTime % 24000;
		this.maxTime = maxTime;
	}

	public int getOffset(){
		return this.offset;
	}
	
	public void setOffset(int offset){
		this.offset = offset;
	}
	
	public boolean canPlay(Player player){
		if(this.sound == null || this.sound.isEmpty()) return false;
		if(this.maxVolume <= 0) return false;
		// Altitude bounds are inclusive, and 0 cannot act as a bound.
		if(this.minAltitude > 0 && player.getLocation().getY() < this.minAltitude) return false;
		if(this.maxAltitude > 0 && player.getLocation().getY() > this.maxAltitude) return false;
		// Both time bounds must hold at once, so a window only matches when minTime is not above
		// maxTime; for example, 13000 to 1000 never passes.
		if(this.minTime >= 0 && player.getWorld().getTime() < this.minTime) return false;
		if(this.maxTime >= 0 && player.getWorld().getTime() > this.maxTime) return false;
		if(this.biome != null && player.getLocation().getBlock().getBiome() != this.biome) return false;
		// Weather 1 plays only without a storm, 2 only during a storm
		if(this.weather == 1 && player.getWorld().hasStorm()) return false;
		if(this.weather == 2 && !player.getWorld().hasStorm()) return false;
		// The random roll comes last, so it is only drawn once all fixed conditions pass.
		if(!Chance.percentChance(this.chance)) return false;
		
		return true;
	}
	
	public void play(Player player){
		if(!this.canPlay(player)) return;
		
		float volume = this.getFromRange(this.minVolume, this.maxVolume);
		float pitch = this.getFromRange(this.minPitch, this.maxPitch);
		
		Location location = player.getLocation();
		
		SecureRandom random = new SecureRandom();
		
		// Whatever angle is drawn, cos² + sin² = 1 keeps (x, z) exactly offset blocks from the
		// player horizontally.
		int degrees = random.nextInt(360);
		double x = this.offset * Math.cos(degrees);
		double z = this.offset * Math.sin(degrees);
		
		location = location.add(x, 0, z);
		
		player.playSound(location, this.sound, volume, pitch);
	}
	
	/**
	 * Writes to Noises/<name>.yml; a null manager or a blank name writes nothing.
	 */
	public void save(ConfigManager manager, String name){
		if(manager == null || name == null || name.trim().length() == 0) return;
		String path = String.format("Noises/%s.yml", name.trim());
		this.save(manager.getNewConfig(path));
	}
	
	public void save(CustomConfig config){
		config.set("Sound", this.sound != null ? this.sound : "None");
		config.set("Volume.Min", this.minVolume);
		config.set("Volume.Max", this.maxVolume);
		config.set("Pitch.Min", this.minPitch);
		config.set("Pitch.Max", this.maxPitch);
		// "None" is not a Biome constant, so load turns it back into no biome filter.
		config.set("Biome", this.biome != null ? this.biome.name() : "None");
		config.set("Altitude.Min", this.minAltitude);
		config.set("Altitude.Max", this.maxAltitude);
		config.set("Time.Min", this.minTime);
		config.set("Time.Max", this.maxTime);
		config.set("Weather", this.weather);
		config.set("Chance", this.chance);
		config.set("Offset", this.offset);
		
		config.saveConfig();
	}
	
	/**
	 * Unlike save, this appends no extension, so the name must already be the full file name
	 * inside Noises.
	 */
	public void load(ConfigManager manager, String name){
		if(manager == null || name == null || name.trim().length() == 0) return;
		String path = String.format("Noises/%s", name.trim());
		this.load(manager.getNewConfig(path));
	}
	
	public void load(CustomConfig config){
		this.setSound(config.getString("Sound", null));
		this.setMinVolume((float)config.getDouble("Volume.Min", 1));
		this.setMaxVolume((float)config.getDouble("Volume.Max", 1));
		this.setMinPitch((float)config.getDouble("Pitch.Min", 1));
		this.setMaxPitch((float)config.getDouble("Pitch.Max", 1));
		// The biome is cleared first, so a missing key, "None" or an unknown biome name leaves no
		// biome filter after valueOf throws.
		this.setBiome(null);
		try{
		this.setBiome(Biome.valueOf(config.getString("Biome", "None")));
		}catch(IllegalArgumentException ex){}
		this.setMinAltitude(config.getInt("Altitude.Min", -1));
		this.setMaxAltitude(config.getInt("Altitude.Max", -1));
		this.setMinTime(config.getInt("Time.Min", -1));
		this.setMaxTime(config.getInt("Time.Max", -1));
		this.setWeather(config.getInt("Weather", 0));
		this.setChance(config.getInt("Chance", 100));
		this.setOffset(config.getInt("Offset", 0));
	}
	
	/**
	 * Equal bounds return min and reversed bounds return max, both unclamped, so the defaults 1
	 * and 1 give 1. Otherwise the value is drawn uniformly from min to max: min 0.5, max 1.5 and a
	 * draw of 0.25 give 0.75, which then goes through Bounds.clamp with 0.1 and 2.0.
	 */
	private float getFromRange(float min, float max){
		if(min == max) return min;
		if(min > max) return max;
		if(max < min) return min;
		SecureRandom random = new SecureRandom();
		float difference = max - min;
		return Bounds.clamp(min + (difference * random.nextFloat()), 0.1f, 2.0f);
	}
}
