package m.h;

import static m.h.TestServer.assertSays;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClanCommandTest {
	@TempDir
	File root;
	TestServer server;

	@BeforeEach
	void start() throws Exception {
		server = new TestServer(root);
		server.type("join Alice", "join Bob");
	}

	@Test
	void helpMenuHasTwoPages() {
		String first = server.type("Alice /clan");
		assertSays(first, "[Alice] -----===========[Clans]============-----", "[Alice] |> /clan create [clanname] {suggest: /c create}",
				"[Alice] Next Page >>  {run: /clan 2}", "[Alice] -----==============[1]===============-----");
		assertEquals(first, server.type("Alice /c"));

		server.type("Alice /clan create Wolves");
		assertSays(server.type("Alice /clan 2"), "[Alice] -----==========[ Wolves ]===========-----", "[Alice] |> /clan hq {run: /c hq}",
				"[Alice] Previous Page <<  {run: /clan}", "[Alice] -----==============[2]===============-----");

		assertEquals("[CONSOLE] [Clans]: Player only command.\n", server.type("console /clan"));
	}

	@Test
	void createMakesTheClanAndTellsEveryone() {
		String out = server.type("Alice /clan create Wolves");
		assertSays(out, "[Alice] [Clans]: Created clan 'Wolves'.", "[Bob] [Clans]: Alice Just made a new clan called 'Wolves'.");
		YamlConfiguration clans = server.file("clans.yml");
		assertEquals("Alice", clans.getString("Wolves.Creator"));
		assertEquals(Arrays.asList("Alice"), clans.getStringList("Wolves.members"));
		assertEquals(Arrays.asList("Alice"), clans.getStringList("Wolves.isPromoted"));
		assertEquals("Wolves", server.clanOf("Alice"));
	}

	@Test
	void createRefusesBadTagsAndClanMembers() {
		server.type("Alice /clan create Wolves");
		assertSays(server.type("Bob /clan create"), "[Bob] [Clans]: ~Oops! You forgot to enter in a clan name.");
		assertSays(server.type("Bob /clan create W.lves"), "[Bob] [Clans]: Error: Your clan tag cannot contain '.'.");
		assertSays(server.type("Bob /clan create Wolves"), "[Bob] [Clans]: Error: A clan with that tag already exists.");
		assertSays(server.type("Bob /clan create Elevenchars"), "[Bob] [Clans]: Error: Your clan tag exceeds 10 chars.");
		assertSays(server.type("Alice /clan create Bears"), "[Alice] [Clans]: You must leave your clan before joining another!");
		assertEquals(Collections.singleton("Wolves"), server.file("clans.yml").getKeys(false));
		assertNull(server.clanOf("Bob"));
	}

	@Test
	void topListsTheBiggestClansFirst() throws Exception {
		Path config = new File(server.folder, "config.yml").toPath();
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("TopClanListSize: 10", "TopClanListSize: 2").getBytes("UTF-8"));
		server.type("op Alice", "Alice /cl", "join Carol", "join Dave");
		server.type("Alice /clan create Ants", "Bob /clan create Bees", "Carol /clan create Wolves", "Carol /clan invite Dave", "Dave /clan accept Wolves");
		String out = server.type("Alice /clan top");
		assertSays(out, "[Alice] [Clans]: Top 2 Clans", "[Alice] 1: Wolves {run: /c info Wolves}");
		assertFalse(out.contains("3: "), out);
	}
}
