/*
 * Holds one YAML file as nested maps in memory: the constructor reads it once, getters walk dotted
 * paths through the maps, set creates missing sections on the way, and saveConfig writes the whole
 * tree back. Changes stay in memory until saveConfig, and a missing or empty file starts as an
 * empty map.
 */
package com.prilalix.heartofhomie.manager.configuration;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * One YAML file. Paths are dotted, so "Volume.Min" is the key Min in the section Volume.
 */
public class CustomConfig {

	private File file;
	private Map<String, Object> values;

	public CustomConfig(File file) {
		this.file = file;
		this.values = new LinkedHashMap<String, Object>();
		if(!file.exists()) return;
		try(Reader reader = new FileReader(file)){
			// The top level must be a mapping; a YAML list or scalar fails this assignment with
			// ClassCastException.
			Map<String, Object> values = new Yaml().load(reader);
			if(values != null) this.values = values;
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

	public Object get(String path, Object def) {
		Object value = this.values;
		for(String key : path.split("\\.")){
			// A path that reaches a non-map before its last key, e.g. "Volume.Min" when Volume is
			// 3, gives def.
			if(!(value instanceof Map)) return def;
			value = ((Map<?, ?>)value).get(key);
		}
		// A key present with a null value also gives def.
		return value != null ? value : def;
	}

	public String getString(String path, String def) {
		Object value = this.get(path, def);
		// Any value becomes text, so the number 2 gives "2"; null comes back only when def is
		// null.
		return value != null ? value.toString() : null;
	}

	public int getInt(String path, int def) {
		Object value = this.get(path, def);
		// A non-number such as the text "2" falls back to def, and a double 2.7 is truncated to 2.
		return value instanceof Number ? ((Number)value).intValue() : def;
	}

	public double getDouble(String path, double def) {
		Object value = this.get(path, def);
		return value instanceof Number ? ((Number)value).doubleValue() : def;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = this.values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			// Sections are added only where a key is missing; a key holding a non-map value makes
			// the cast throw ClassCastException.
			section = (Map<String, Object>)section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void saveConfig() {
		this.file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(this.file)){
			new Yaml().dump(this.values, writer);
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}
}
