package m.h;

import static m.h.TestServer.assertSays;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventsTest {
	@TempDir
	File root;
	TestServer server;

	@BeforeEach
	void start() throws Exception {
		server = new TestServer(root);
		server.type("join Alice", "join Bob", "Alice /clan create Wolves", "Alice /clan invite Bob", "Bob /clan accept Wolves");
	}

	@Test
	void joinTellsOnlineMatesOnly() {
		server.type("quit Alice", "quit Bob", "join Carol", "Carol /clan create Bears");
		String alone = server.type("join Alice");
		assertFalse(alone.contains("has logged in") || alone.contains("You have clan members online."), alone);

		String out = server.type("join Bob");
		assertEquals("[Alice] [Clans]:  Bob has logged in.\n[Bob] You have clan members online.\n", out);
	}

	@Test
	void quitTellsOnlineMates() {
		assertEquals("[Bob] [Wolves] Member logoff: Alice\n", server.type("quit Alice"));
	}

	@Test
	void deathTellsOnlineMates() {
		server.type("move Alice 12.5 70 -3.2");
		assertEquals("[Bob] [Wolves] Member death: Alice \n[Bob]  @ - X: 12.0, Y: 70.0, Z: -4.0\n", server.type("die Alice"));
	}

	@Test
	void clanMatesCannotHurtEachOther() {
		server.type("join Carol");
		assertEquals("[Alice] [Clans] You can't hurt fellow clan members!\n", server.type("hit Alice Bob"));
		assertEquals("[Alice] [Clans] You can't hurt fellow clan members!\n", server.type("shoot Alice Bob"));
		assertSays(server.type("hit Alice Carol", "shoot Bob Carol"), "Carol was hurt by Alice", "Carol was hurt by Bob's arrow");
	}
}
