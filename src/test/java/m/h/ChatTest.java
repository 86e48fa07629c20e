/*
 * Checks clan chat on a server where Alice owns Wolves and Bob is a member: who receives each
 * line, and how the Chat mode stored in data.yml changes.
 */
package m.h;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {
	@BeforeEach
	void clan() {
		wolves();
	}

	@Test
	void clanChatReachesMembersOnlyAndGlobalChatCarriesTheTag() {
		assertSays(type("Alice /clan chat"), "[Alice] [Clans]: Now in CLAN chat mode.");
		// Whole-output match: Carol, outside Wolves, must get nothing, and the % signs must arrive
		// as typed.
		assertEquals("[Alice] [CC] [Wolves] Alice: meet at 5%\n[Bob] [CC] [Wolves] Alice: meet at 5%\n", type("Alice meet at 5%"));
		assertSays(type("Alice /clan c"), "[Alice] [Clans]: Now in GLOBAL chat mode.");
		assertSays(type("Alice 100% sure"), "[Carol] [Wolves]<Alice> 100% sure");
		assertSays(type("Carol hey 50%"), "[Alice] <Carol> hey 50%");
	}

	@Test
	void clanlessPlayerIsPutBackToGlobalChat() {
		type("Bob /clan chat", "Alice /clan kick Bob");
		assertEquals("CLAN", data("Bob", "Chat"));
		assertSays(type("Bob hi"), "[Carol] <Bob> hi");
		assertEquals("GLOBAL", data("Bob", "Chat"));
	}
}
