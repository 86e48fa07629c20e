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
		assertEquals("[Alice] [CC] [Wolves] Alice: hi\n[Bob] [CC] [Wolves] Alice: hi\n", type("Alice hi"));
		assertSays(type("Alice /clan c"), "[Alice] [Clans]: Now in GLOBAL chat mode.");
		assertSays(type("Alice hi all"), "[Carol] [Wolves]<Alice> hi all");
		assertSays(type("Carol hey"), "[Alice] <Carol> hey");
	}

	@Test
	void clanlessPlayerIsPutBackToGlobalChat() {
		type("Bob /clan chat", "Alice /clan kick Bob");
		assertEquals("CLAN", data("Bob", "Chat"));
		assertSays(type("Bob hi"), "[Carol] <Bob> hi");
		assertEquals("GLOBAL", data("Bob", "Chat"));
	}
}
