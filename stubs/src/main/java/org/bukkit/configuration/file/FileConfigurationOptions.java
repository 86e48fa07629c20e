// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** This stand-in keeps no defaults beside a loaded file, so none are copied. */
	public boolean copyDefaults() {
		return false;
	}
}
