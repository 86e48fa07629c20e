/*
 * Checks the join, quit, death and damage listeners with Alice owning Wolves and Bob a member,
 * looking at which players get each notice.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventsTest extends ServerTest {
	@BeforeEach
	void clan() {
		wolves();
	}

	@Test
	void joinTellsOnlineMatesOnly() {
		type("Alice /clan chat", "quit Alice", "quit Bob", "Carol /clan create Bears");
		String alone = type("join Alice");
		assertFalse(alone.contains("has logged in") || alone.contains("You have clan members online."), alone);
		// Alice left in clan chat, yet after rejoining with no mate online her Chat is GLOBAL;
		// Carol, who only founded Bears, has GLOBAL as well.
		assertEquals("GLOBAL", data("Alice", "Chat"));
		assertEquals("GLOBAL", data("Carol", "Chat"));

		String out = type("join Bob");
		assertEquals("[Alice] [Clans]:  Bob has logged in.\n[Bob] You have clan members online.\n", out);
	}

	@Test
	void quitTellsOnlineMates() {
		assertEquals("[Bob] [Wolves] Member logoff: Alice\n", type("quit Alice"));
	}

	@Test
	void deathTellsOnlineMates() {
		type("move Alice 12.5 70 -3.2");
		// Alice stands at 12.5, 70, -3.2 and the notice shows 12.0, 70.0, -4.0: each coordinate is
		// floored.
		assertEquals("[Bob] [Wolves] Member death: Alice \n[Bob]  @ - X: 12.0, Y: 70.0, Z: -4.0\n", type("die Alice"));
	}

	@Test
	void clanMatesCannotHurtEachOther() {
		assertEquals("[Alice] [Clans] You can't hurt fellow clan members!\n", type("hit Alice Bob"));
		assertEquals("[Alice] [Clans] You can't hurt fellow clan members!\n", type("shoot Alice Bob"));
		assertSays(type("hit Alice Carol", "shoot Bob Carol"), "Carol was hurt by Alice", "Carol was hurt by Bob's arrow");
	}
}
