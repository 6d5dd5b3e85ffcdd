/*
 * Resolves relative paths against the plug-in's data folder to open YAML configs, test for files,
 * copy bundled resources out of the jar and list the file names in a folder; every method builds
 * its File through getFile.
 */
package com.prilalix.heartofhomie.manager.configuration;

import com.prilalix.heartofhomie.HomiePlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Files under the plug-in's data folder, named by paths relative to it.
 */
public class ConfigManager {

	private HomiePlugin plugin;

	public ConfigManager(HomiePlugin plugin) {
		this.plugin = plugin;
	}

	public CustomConfig getNewConfig(String path) {
		return new CustomConfig(this.getFile(path));
	}

	public boolean exists(String path) {
		return this.getFile(path).exists();
	}

	/**
	 * Writes the bundled resource to the path, replacing what is there.
	 */
	public void prepareFile(String path, String resource) {
		File file = this.getFile(path);
		// Parent folders are made first so Files.copy can create the file, and REPLACE_EXISTING
		// lets a second call overwrite instead of failing.
		file.getParentFile().mkdirs();
		// A resource that is not bundled gives a null stream, which Files.copy rejects with
		// NullPointerException.
		try(InputStream input = this.plugin.getResource(resource)){
			Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException ex){
			// I/O failures surface unchecked, so callers need no throws clause.
			throw new UncheckedIOException(ex);
		}
	}

	public ArrayList<String> getFilesInFolder(String folder) {
		ArrayList<String> files = new ArrayList<String>();
		// listFiles gives null when the folder is missing or not a directory, which yields an
		// empty list here; subfolders are filtered out and the order is whatever the file system
		// returns.
		File[] list = this.getFile(folder).listFiles(File::isFile);
		if(list != null){
			for(File file : list){
				files.add(file.getName());
			}
		}
		return files;
	}

	private File getFile(String path) {
		return new File(this.plugin.getDataFolder(), path);
	}
}
