package m.h;

import static m.h.TestServer.assertSays;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File root;

	@Test
	void enableWritesTheFilesAndDisableSavesThem() throws Exception {
		TestServer server = new TestServer(root);
		assertSays(server.type(), "[INFO] Loaded clan data.", "[INFO] Loaded player data.");
		assertEquals(10, server.file("config.yml").getInt("ClanTagAmnt"));
		server.type("join Alice", "Alice /clan create Wolves");
		File clans = new File(server.folder, "clans.yml");
		File data = new File(server.folder, "data.yml");
		assertTrue(clans.delete() && data.delete());

		assertSays(server.stop(), "[INFO] Saved clan data.", "[INFO] Saved player data.");
		assertEquals("Alice", server.file("clans.yml").getString("Wolves.Creator"));
		assertEquals("Wolves", server.clanOf("Alice"));
	}
}
