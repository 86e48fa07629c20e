// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	public abstract void save(File file) throws IOException;

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}
}
