// Stand-in for a Bukkit server (see README.md): a player typing on standard input.
package standin;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class StandInPlayer extends StandInSender implements Player {
	private Location location;

	StandInPlayer(String name, PrintStream out, Location location) {
		super(name, out, false);
		this.location = location;
	}

	/** The same for a name each time it joins. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getDisplayName() {
		return getName();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		// Fires no PlayerTeleportEvent, unlike Bukkit's teleport.
		this.location = location;
		return true;
	}

	/** Other online players in that box, in the same world. */
	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			Location at = other.getLocation();
			if (other != this && at.getWorld() == location.getWorld() && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}
}
