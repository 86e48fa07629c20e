// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	World getWorld(String name);

	Logger getLogger();
}
