// Stand-in for the Bukkit API: only the types and members that the Clans plug-in calls (see README.md).
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Entity, ProjectileSource {
	UUID getUniqueId();

	String getDisplayName();

	Location getLocation();

	boolean teleport(Location location);

	/** Other entities within x, y and z blocks of this one, in the same world. */
	List<Entity> getNearbyEntities(double x, double y, double z);
}
