// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private FileConfiguration defaults;

	public abstract void save(File file) throws IOException;

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(this);
	}

	/** The values that options().copyDefaults(true) fills in; for config.yml, the jar's own copy. */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	void copyDefaults() {
		if (defaults != null) {
			// Copies top-level keys only; Bukkit merges nested ones.
			defaults.values.forEach(values::putIfAbsent);
		}
	}
}
