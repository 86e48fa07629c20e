/*
 * Prints the clan help menu as two pages of clickable lines by calling ClanCommandInfo helpers in
 * a fixed order, which is the order players see them in. Each call passes the short /c form as the
 * click command.
 */
package m.h.chatutil;

import org.bukkit.entity.Player;

public class ClanMenu {

	public static void clanMenu(Player p){
		ClanCommandInfo.create(p, "/c create");
		ClanCommandInfo.passowner(p, "/c passowner");
		ClanCommandInfo.promote(p, "/c promote");
		ClanCommandInfo.invite(p, "/c invite");
		ClanCommandInfo.accept(p, "/c accept");
		ClanCommandInfo.info(p, "/c info");
		ClanCommandInfo.infoOther(p, "/c info");
		ClanCommandInfo.roster(p, "/c roster");
		ClanCommandInfo.top(p, "/c top");
		ClanCommandInfo.chat(p, "/c chat");
	}
	/**
	 * Second page of eleven lines: hq, vault and rally with their set commands, then member
	 * management, leave and plugin.
	 */
	public static void clanMenu2(Player p){
		ClanCommandInfo.hq(p, "/c hq");
		ClanCommandInfo.sethq(p, "/c sethq");
		ClanCommandInfo.vault(p, "/c vault");
		ClanCommandInfo.setvault(p, "/c setvault");
		ClanCommandInfo.rally(p, "/c rally");
		ClanCommandInfo.setrally(p, "/c setrally");
		ClanCommandInfo.deinvite(p, "/c deinvite");
		ClanCommandInfo.demote(p, "/c demote");
		ClanCommandInfo.kick(p, "/c kick");
		ClanCommandInfo.leave(p, "/c leave");
		ClanCommandInfo.plugin(p, "/c plugin");
	}
	
}
