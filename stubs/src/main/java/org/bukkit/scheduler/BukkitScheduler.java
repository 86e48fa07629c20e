// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	/** Runs the task once, delay ticks (20 a second) from now; gives the task's id. */
	int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);

	void cancelTask(int taskId);
}
