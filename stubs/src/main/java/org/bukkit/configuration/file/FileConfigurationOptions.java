// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private final FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	/** With true, each key of the defaults that the configuration lacks is copied into it. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		if (value) {
			config.copyDefaults();
		}
		return this;
	}
}
