// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command from plugin.yml; with no executor set, the plug-in's own onCommand runs it. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(JavaPlugin owner) {
		executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit shows usage on false; not here.
		return executor.onCommand(sender, this, label, args);
	}
}
