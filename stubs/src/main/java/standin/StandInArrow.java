// Stand-in for a Bukkit server (see README.md): an arrow that a player shot.
package standin;

import java.io.PrintStream;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.projectiles.ProjectileSource;

public class StandInArrow extends StandInSender implements Arrow {
	private final Player shooter;

	StandInArrow(Player shooter, PrintStream out) {
		super("Arrow", out, false);
		this.shooter = shooter;
	}

	@Override
	public ProjectileSource getShooter() {
		return shooter;
	}
}
