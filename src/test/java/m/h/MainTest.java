/*
 * Checks that enabling loads both data files and writes config.yml, that disabling writes the clan
 * and player data back, and that /cl reloads all three files only for an op or the console.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {
	@Test
	void enableWritesTheFilesAndDisableSavesThem() throws Exception {
		assertSays(enabled, "[INFO] Loaded clan data.", "[INFO] Loaded player data.");
		assertEquals(10, file("config.yml").getInt("ClanTagAmnt"));
		type("Alice /clan create Wolves");
		File clans = new File(folder, "clans.yml");
		File data = new File(folder, "data.yml");
		// Both files are deleted while the server runs, so finding Wolves and Alice's Clan after
		// stop() shows the data held in memory was saved on disable.
		assertTrue(clans.delete() && data.delete());

		assertSays(stop(), "[INFO] Saved clan data.", "[INFO] Saved player data.");
		assertEquals("Alice", file("clans.yml").getString("Wolves.Creator"));
		assertEquals("Wolves", data("Alice", "Clan"));
	}

	@Test
	void reloadReadsTheFilesAgainWithPermissionOnly() throws Exception {
		type("Alice /clan create Wolves");
		edit("clans.yml", "Creator: Alice", "Creator: Zed");
		edit("data.yml", "Chat: GLOBAL", "Chat: CLAN");
		edit("config.yml", "ClanTagAmnt: 10", "ClanTagAmnt: 3");
		assertSays(type("Alice /cl"), "[Alice] [Clans]: You are not authorized!");
		// Before the op, /cl is refused and info still shows the owner held in memory, not the
		// edited Zed.
		assertSays(type("Alice /clan info"), "[Alice] Owner: Alice");

		type("op Alice");
		assertSays(type("Alice /cl"), "[Alice] [Clans]: Reloaded all data files, you may continue.");
		assertSays(type("Alice /clan info"), "[Alice] Owner: Zed");
		assertSays(type("Alice hi"), "[Alice] [CC] [Wolves] Alice: hi");
		assertSays(type("Bob /clan create Bears"), "[Bob] [Clans]: Error: Your clan tag exceeds 3 chars.");
		assertSays(type("console /cl", "console /hq"), "[CONSOLE] [Clans]: Reloaded all data files, you may continue.",
				"[CONSOLE] [Clans]: Player only command.");
	}
}
