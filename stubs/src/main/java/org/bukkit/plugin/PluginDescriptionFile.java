// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** The plug-in's plugin.yml. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getDescription() {
		return (String) yaml.get("description");
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		// Without a commands section this throws; Bukkit gives an empty map.
		return ((Map<String, Object>) yaml.get("commands")).keySet();
	}
}
