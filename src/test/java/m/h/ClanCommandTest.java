/*
 * Runs each /clan sub-command through typed lines, then reads clans.yml and data.yml back from
 * disk to see what was stored. Most tests start from wolves(): Alice owns Wolves, Bob is a member
 * and Carol has no clan. Refusal tests send the bad commands first, then assert that the stored
 * sections did not change.
 */
package m.h;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ClanCommandTest extends ServerTest {
	YamlConfiguration clans() {
		return file("clans.yml");
	}

	@Test
	void helpMenuHasTwoPages() {
		String first = type("Alice /clan");
		assertSays(first, "[Alice] -----===========[Clans]============-----", "[Alice] |> /clan create [clanname] {suggest: /c create}",
				"[Alice] Next Page >>  {run: /clan 2}", "[Alice] -----==============[1]===============-----");
		// The short label /c must print the very same help page as /clan.
		assertEquals(first, type("Alice /c"));

		// Page two's header shows the sender's clan tag, so Alice creates Wolves first.
		type("Alice /clan create Wolves");
		assertSays(type("Alice /clan 2"), "[Alice] -----==========[ Wolves ]===========-----", "[Alice] |> /clan hq {run: /c hq}",
				"[Alice] Previous Page <<  {run: /clan}", "[Alice] -----==============[2]===============-----");

		assertEquals("[CONSOLE] [Clans]: Player only command.\n", type("console /clan"));
	}

	@Test
	void createMakesTheClanAndTellsEveryone() {
		String out = type("Alice /clan create Wolves");
		// Alice gets the confirmation and other online players the announcement; only Bob's copy
		// is checked.
		assertSays(out, "[Alice] [Clans]: Created clan 'Wolves'.", "[Bob] [Clans]: Alice Just made a new clan called 'Wolves'.");
		assertEquals("Alice", clans().getString("Wolves.Creator"));
		assertEquals(asList("Alice"), clans().getStringList("Wolves.members"));
		assertEquals(asList("Alice"), clans().getStringList("Wolves.isPromoted"));
		assertEquals("Wolves", data("Alice", "Clan"));
	}

	@Test
	void createRefusesBadTagsAndClanMembers() {
		type("Alice /clan create Wolves");
		assertSays(type("Bob /clan create"), "[Bob] [Clans]: ~Oops! You forgot to enter in a clan name.");
		// A dot would split the tag into nested sections, since configuration paths divide on '.',
		// so it is refused; Elevenchars has 11 characters, one over the default ClanTagAmnt of 10.
		assertSays(type("Bob /clan create W.lves"), "[Bob] [Clans]: Error: Your clan tag cannot contain '.'.");
		assertSays(type("Bob /clan create Wolves"), "[Bob] [Clans]: Error: A clan with that tag already exists.");
		assertSays(type("Bob /clan create Elevenchars"), "[Bob] [Clans]: Error: Your clan tag exceeds 10 chars.");
		assertSays(type("Alice /clan create Bears"), "[Alice] [Clans]: You must leave your clan before joining another!");
		// Only the Wolves section exists and Bob got no Clan key, so none of the refusals stored
		// anything.
		assertEquals(Collections.singleton("Wolves"), clans().getKeys(false));
		assertNull(data("Bob", "Clan"));
	}

	@Test
	void inviteAndDeinvite() {
		type("Alice /clan create Wolves");
		assertSays(type("Alice /clan invite Bob"), "[Alice] [Clans]: Player 'Bob' has been invited.",
				"[Bob] [Wolves]: You have been invited to our clan.", "[Bob]  Type /c accept Wolves");
		assertEquals(asList("Bob"), clans().getStringList("Wolves.isInvited"));
		assertSays(type("Alice /clan deinvite Bob"), "[Alice] [Clans]: Player uninvited.");
		// getStringList gives an empty list both for an empty list and for a removed key, so
		// either outcome passes.
		assertEquals(emptyList(), clans().getStringList("Wolves.isInvited"));
	}

	@Test
	void inviteAndDeinviteRefuse() {
		wolves();
		// One expected line for two commands: assertSays looks for each line anywhere in their
		// joint output.
		assertSays(type("Alice /clan invite", "Alice /clan deinvite"), "[Alice] [Clans]: ~Oops! You forgot to enter in a player name.");
		assertSays(type("Bob /clan invite Carol", "Bob /clan deinvite Carol"), "[Bob] [Clans]: You need to be a higher rank to do this!");
		// Zed never joined, so no player of that name is found.
		assertSays(type("Alice /clan invite Zed"), "[Alice] [Clans]: Player not found!");
		assertSays(type("Alice /clan invite Bob"), "[Alice] [Clans]: This player is already a clan member.");
		assertSays(type("Alice /clan deinvite Carol"), "[Alice] [Clans]: This player is not currently invited.");
		assertEquals(emptyList(), clans().getStringList("Wolves.isInvited"));
	}

	@Test
	void acceptJoinsTheClan() {
		type("Alice /clan create Wolves", "Alice /clan invite Bob");
		assertSays(type("Bob /clan accept Wolves"), "[Alice] [Wolves] Bob has joined the clan.",
				"[Bob] [Clans]: You have succesfully joined the clan!");
		// Members stay in join order, owner first, and accepting also takes Bob off isInvited.
		assertEquals(asList("Alice", "Bob"), clans().getStringList("Wolves.members"));
		assertEquals(emptyList(), clans().getStringList("Wolves.isInvited"));
		assertEquals("Wolves", data("Bob", "Clan"));
	}

	@Test
	void acceptRefuses() {
		wolves();
		// Carol founds Bears and invites Bob, who is already in Wolves; Dave joins with neither
		// clan nor invite.
		type("Carol /clan create Bears", "Carol /clan invite Bob", "join Dave");
		assertSays(type("Dave /clan accept"), "[Dave] [Clans]: ~Oops! You forgot to enter in a clan name.");
		assertSays(type("Dave /clan accept Wolves"), "[Dave] [Clans]: You are not invited to this clan.");
		assertSays(type("Bob /clan accept Bears"), "[Bob] You are already in a clan.");
		assertEquals(asList("Carol"), clans().getStringList("Bears.members"));
	}

	@Test
	void promoteAndDemote() {
		wolves();
		assertSays(type("Alice /clan promote Bob"), "[Alice] [Clans]: Player has been promoted!", "[Bob] [Clans]: You have been promoted!");
		assertEquals(asList("Alice", "Bob"), clans().getStringList("Wolves.isPromoted"));
		assertSays(type("Alice /clan demote Bob"), "[Alice] [Clans]: Player has been demoted!", "[Bob] [Clans]: You have been demoted!");
		assertEquals(asList("Alice"), clans().getStringList("Wolves.isPromoted"));
	}

	@Test
	void promoteAndDemoteRefuse() {
		wolves();
		// Ali joins Wolves as a plain member; though his name begins like Alice's, his promote
		// meets the rank refusal.
		type("join Ali", "Alice /clan invite Ali", "Ali /clan accept Wolves");
		assertSays(type("Ali /clan promote Bob"), "[Ali] [Clans]: You need to be a higher rank to do this!");
		assertSays(type("Alice /clan promote Alice"), "[Alice] [Clans]: You cannot promote yourself.");
		assertSays(type("Alice /clan demote Alice"), "[Alice] [Clans]: You cannot demote yourself.");
		assertSays(type("Alice /clan promote Carol"), "[Alice] [Clans]: This player is not in your clan.");
		assertSays(type("Alice /clan demote Bob"), "[Alice] [Clans]: This player is already demoted!");
		// The first promote succeeds and only the second is refused; the expected line comes from
		// the second.
		assertSays(type("Alice /clan promote Bob", "Alice /clan promote Bob"), "[Alice] [Clans]: This player is already promoted!");
		assertSays(type("Bob /clan demote Alice"), "[Bob] [Clans]: You cannot demote the owner!");
		assertEquals(asList("Alice", "Bob"), clans().getStringList("Wolves.isPromoted"));
	}

	@Test
	void passOwnerByTheCreatorOnly() {
		wolves();
		type("Alice /clan invite Carol", "Carol /clan accept Wolves");
		assertSays(type("Bob /clan passowner Alice"), "[Bob] [Clans]: You need to be the creator to do this!");
		String out = type("Alice /clan passowner Bob");
		assertSays(out, "[Bob] [Clans]: Alice gave ownership of 'Wolves' to Bob", "[Carol] [Clans]: Alice gave ownership of 'Wolves' to Bob");
		// Counts 'retiring': split with limit -1 keeps trailing empty parts, so n matches give n +
		// 1 parts, and exactly one match is required.
		assertEquals(1, out.split("retiring", -1).length - 1, out);
		assertEquals("Bob", clans().getString("Wolves.Creator"));
		// Alice stays in isPromoted after handing over, and Bob, never promoted before, is added
		// to it.
		assertEquals(asList("Alice", "Bob"), clans().getStringList("Wolves.isPromoted"));
	}

	@Test
	void kickRemovesPlainMembersOnly() {
		wolves();
		type("Alice /clan invite Carol", "Carol /clan accept Wolves");
		// Carol, the remaining member, and Bob, the kicked one, are both told.
		assertSays(type("Alice /clan kick Bob"), "[Carol] [Clans]: Bob was kicked from the clan.", "[Bob] [Clans]: You have been kicked from the clan");
		assertEquals(asList("Alice", "Carol"), clans().getStringList("Wolves.members"));
		assertNull(data("Bob", "Clan"));
		assertSays(type("Bob /clan kick Alice"), "[Bob] [Clans]: You aren't in a clan.");
		type("Bob /clan create Bears");
		// Bob has founded Bears, so Alice's kick is refused and his Clan key stays Bears.
		assertSays(type("Alice /clan kick Bob"), "[Alice] [Clans]: This player is not in your clan.");
		assertEquals("Bears", data("Bob", "Clan"));

		type("Alice /clan promote Carol");
		// With Carol promoted, neither admin can kick the other, the owner Alice included.
		assertSays(type("Alice /clan kick Carol", "Carol /clan kick Alice"), "[Alice] [Clans]: You cannot kick clan admins.",
				"[Carol] [Clans]: You cannot kick clan admins.");
		assertEquals(asList("Alice", "Carol"), clans().getStringList("Wolves.members"));
	}

	@Test
	void membersLeaveAndTheClanIsTold() {
		wolves();
		type("Alice /clan invite Carol", "Carol /clan accept Wolves", "Alice /clan promote Carol");
		// Carol was promoted, so Bob gets the promoted-member wording; her leave also takes her
		// off isPromoted.
		assertSays(type("Carol /clan leave"), "[Bob] [Wolves] Promoted member Carol has left the clan.", "[Carol] [Clans]: You have left the clan");
		assertSays(type("Bob /clan leave"), "[Alice] [Wolves] Bob has left the clan.", "[Bob] [Clans]: You have left the clan");
		assertEquals(asList("Alice"), clans().getStringList("Wolves.members"));
		assertEquals(asList("Alice"), clans().getStringList("Wolves.isPromoted"));
		assertNull(data("Carol", "Clan"));
	}

	@Test
	void ownerLeavingDisbandsTheClan() {
		wolves();
		// Carol accepts and then quits, so she is offline when Wolves falls; Bo's Bears must stay
		// untouched.
		type("Alice /clan invite Carol", "Carol /clan accept Wolves", "quit Carol", "join Bo", "Bo /clan create Bears");
		assertSays(type("Alice /clan leave"), "[Bob] [Clans]: Clan 'Wolves' has fallen!", "[Alice] You have disbanded this clan.");
		assertFalse(clans().contains("Wolves"));
		assertNull(data("Alice", "Clan"));
		assertNull(data("Bob", "Clan"));
		assertEquals("Bears", data("Bo", "Clan"));
		// On rejoining, Carol is told her clan was disbanded, and after that her Clan key is null.
		assertSays(type("join Carol"), "[Carol] [Clans]: The clan you were previously in was disbanded.");
		assertNull(data("Carol", "Clan"));
	}

	@Test
	void infoShowsTheOwnClanAndOthers() {
		wolves();
		// Carol is invited but has not accepted, and only the HQ is set.
		type("Alice /clan invite Carol", "Alice /clan sethq");
		assertSays(type("Bob /clan info"), "[Bob] Owner: Alice", "[Bob] Promoted members (1): [Alice]", "[Bob] HQ: set (Click) {run: /hq}",
				"[Bob] Vault: Not set", "[Bob] Members (2): [Alice, Bob]", "[Bob] Rally: Not set", "[Bob] Pending Invites: [Carol]");

		type("Carol /clan create Bears");
		assertSays(type("Bob /clan i Bears"), "[Bob] [Clans]: Bears info", "[Bob] Owner: Carol", "[Bob] Members (1): [Carol]");
		assertSays(type("Bob /clan info Nope"), "[Bob] [Clans]: Clan was not found.");
	}

	@Test
	void rosterListsEveryClan() {
		type("Alice /clan create Wolves", "Bob /clan create Bears");
		// Clans appear in file order, here creation order; Alice's own clan links to /clan info
		// without a tag.
		assertSays(type("Alice /clan roster"), "[Alice] [Clans]: Full Clan Roster [2]", "[Alice] ------ ( Wolves {run: /clan info} ) <--- Hover",
				"[Alice] ------ ( Bears {run: /clan info Bears} ) <--- Hover");
	}

	@Test
	void topListsTheBiggestClansFirst() throws Exception {
		// TopClanListSize drops from 10 to 2 on disk, and the op Alice runs /cl to reload it
		// before any clan exists.
		edit("config.yml", "TopClanListSize: 10", "TopClanListSize: 2");
		type("op Alice", "Alice /cl", "join Dave");
		type("Alice /clan create Ants", "Bob /clan create Bees", "Carol /clan create Wolves", "Carol /clan invite Dave", "Dave /clan accept Wolves");
		String out = type("Alice /clan top");
		// Wolves has two members, Ants and Bees one each, so Wolves ranks first and no third entry
		// may print.
		assertSays(out, "[Alice] [Clans]: Top 2 Clans", "[Alice] 1: Wolves {run: /c info Wolves}");
		assertFalse(out.contains("3: "), out);
	}

	@Test
	void pluginNamesTheAuthorToTheAuthorOnly() {
		type("join PluginAuthor");
		assertSays(type("PluginAuthor /clan plugin"), "[PluginAuthor] [Clans]: Plugin by PluginAuthor");
		// Only the player named PluginAuthor gets the reply; for anyone else the sub-command is
		// unknown.
		assertSays(type("Alice /clan plugin"), "[Alice] [Clans]: Unknown sub command.");
	}
}
