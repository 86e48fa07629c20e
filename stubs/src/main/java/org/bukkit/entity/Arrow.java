// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
	ProjectileSource getShooter();
}
