/*
 * Checks setting the HQ, Vault and Rally points and warping to them: the five-second wait while an
 * outsider is near, cancellation by moving, and the instant warp when no outsider is near or an op
 * bypasses the wait.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarpTest extends ServerTest {
	// Carol, no clan mate of Alice's, stands near her at 0 64 0.
	@BeforeEach
	void clan() {
		wolves();
	}

	@Test
	void settingStoresTheLocationAndTellsMembers() {
		type("move Alice 1.5 65 -2.5");
		assertSays(type("Alice /clan sethq"), "[Bob] [Clans]: Clan HQ has been updated.", "[Alice] [Clans]: HQ updated.");
		assertSays(type("Alice /clan setvault"), "[Bob] [Clans]: Clan Vault has been updated.");
		assertSays(type("Bob /clan setrally"), "[Alice] [Clans]: Clan Rally has been updated.");
		YamlConfiguration clans = file("clans.yml");
		for (String point : new String[] {"HQ", "VAULT"}) {
			assertEquals(1.5, clans.getDouble("Wolves." + point + ".x"));
			assertEquals(65.0, clans.getDouble("Wolves." + point + ".y"));
			assertEquals(-2.5, clans.getDouble("Wolves." + point + ".z"));
			assertEquals("world", clans.getString("Wolves." + point + ".world"));
		}
		// Rally was set by Bob, so it holds his position rather than Alice's; its y is 64.
		assertEquals(64.0, clans.getDouble("Wolves.RALLY.y"));
	}

	@Test
	void warpWaitsWhileAnOutsiderIsNear() {
		type("move Alice 1 64 1", "Alice /clan sethq", "move Alice 2 64 2");
		assertSays(type("Alice /hq"), "[Alice] You must stand still for 5 seconds to warp!");
		// Carol at 0 64 0 is near, so the warp waits: nothing at 4.9 seconds, the teleport once
		// the waits add up to 5.0.
		assertFalse(type("wait 4.9").contains("Teleported"));
		assertSays(type("wait 0.1"), "[Alice] [Clans]: Teleported to clan HQ!");
		type("Alice /clan setrally");
		// A Rally x of 1.0 shows the teleport put Alice at the HQ point 1 64 1.
		assertEquals(1.0, file("clans.yml").getDouble("Wolves.RALLY.x"));
	}

	@Test
	void movingCancelsAWarp() {
		type("Alice /clan setvault", "Alice /vault");
		assertEquals("[Alice] [Clans]: Warp canceled!\n", type("move Alice 0 65 0"));
		// After the cancel, a wait of 10 prints nothing, so no teleport is left pending.
		assertEquals("", type("wait 10"));
	}

	@Test
	void warpIsAtOnceWithNoOutsiderNearOrWithTheBypass() {
		type("Alice /clan sethq", "Alice /clan setvault", "Alice /clan setrally", "move Carol 0 64 21");
		assertSays(type("Alice /clan hq"), "[Alice] [Clans]: Teleported to clan HQ!");
		assertSays(type("Alice /clan vault"), "[Alice] [Clans]: Teleported to clan Vault!");
		assertSays(type("Alice /rally"), "[Alice] [Clans]: Teleported to clan Rally!");
		// Carol at z 21 lets warps run at once; at z 20 an op Alice still warps at once, with the
		// (BYPASS) line.
		type("move Carol 0 64 20", "op Alice");
		assertSays(type("Alice /clan hq"), "[Alice] (BYPASS)", "[Alice] [Clans]: Teleported to clan HQ!");
	}

	@Test
	void warpsThatAreNotSet() {
		assertSays(type("Alice /clan hq", "Alice /vault", "Alice /clan rally"), "[Alice] [Clans]: Clan HQ is not yet set!",
				"[Alice] [Clans]: Clan Vault is not yet set!", "[Alice] [Clans]: Clan Rally is not yet set!");
	}
}
