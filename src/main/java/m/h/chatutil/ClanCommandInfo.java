/*
 * Builds clickable chat lines for the clan help menu, the teleport prompts and the page arrows,
 * and sends each one straight to the given sender. Each help method makes one TextComponent that
 * shows the command in § colour codes, attaches a hover tooltip and a click event carrying the
 * caller's command string, then sends it through the sender's spigot() view. A click either runs
 * that string at once or only places it in the sender's chat box for editing. No state is kept
 * between calls; top and sendOnline read the plugin config and the clan data store at the moment
 * they are called.
 */
package m.h.chatutil;

import m.h.main.Main;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClanCommandInfo {
	
	/**
	 * SUGGEST_COMMAND only fills the chat box with com, so the player can type the clan name that
	 * the bracketed [clanname] asks for before sending.
	 */
	public static void accept(CommandSender p, String com){
		TextComponent accept = new TextComponent("§3|§7> §3/clan §7accept §3[clanname]");
		accept.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Accept an invite to a clan.").create()));
		accept.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		// spigot() gives the component-aware sendMessage; the plain CommandSender.sendMessage
		// takes only strings, so the hover and click parts would be lost through it.
		p.spigot().sendMessage(accept);
	}
	
	public static void chat(CommandSender p, String com){
		// The dark gray bar (§8|) sets off a second form of the subcommand, here c. RUN_COMMAND
		// sends com as soon as the line is clicked, because this command takes no argument.
		TextComponent chat = new TextComponent("§3|§7> §3/clan §7chat §8|§7 c");
		chat.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Toggle clan/global chat.").create()));
		chat.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(chat);
	}
	
	public static void deinvite(CommandSender p, String com){
		TextComponent deinvite = new TextComponent("§3|§7> §3/clan §7deinvite §3[playername]");
		deinvite.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Cancel a pending invite request.").create()));
		deinvite.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(deinvite);
	}
	
	public static void demote(CommandSender p, String com){
		TextComponent demote = new TextComponent("§3|§7> §3/clan §7demote §3[playername]");
		demote.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Demote a high ranking member.").create()));
		demote.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(demote);
	}
	
	public static void info(CommandSender p, String com){
		TextComponent info = new TextComponent("§3|§7> §3/clan §7info §8|§7 i");
		info.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View your clan information.").create()));
		info.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(info);
	}
	
	/**
	 * Invite, kick, promote, demote and deinvite all show the [playername] argument and suggest
	 * rather than run, so a click never sends them without a name.
	 */
	public static void invite(CommandSender p, String com){
		TextComponent invite = new TextComponent("§3|§7> §3/clan §7invite §3[playername]");
		invite.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Invite an online player to your clan.").create()));
		invite.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(invite);
	}
	
	public static void kick(CommandSender p, String com){
		TextComponent kick = new TextComponent("§3|§7> §3/clan §7kick §3[playername]");
		kick.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Kick an online player from your clan.").create()));
		kick.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(kick);
	}
	
	public static void hq(CommandSender p, String com){
		TextComponent hq = new TextComponent("§3|§7> §3/clan §7hq");
		hq.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans HQ.").create()));
		hq.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(hq);
	}
	
	/**
	 * Unlike hq, this takes no argument yet still uses SUGGEST_COMMAND, so the player must confirm
	 * by sending the text. setvault and setrally follow the same pattern next to vault and rally,
	 * which run directly.
	 */
	public static void sethq(CommandSender p, String com){
		TextComponent sethq = new TextComponent("§3|§7> §3/clan §7sethq");
		sethq.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans HQ.").create()));
		sethq.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(sethq);
	}
	
	public static void vault(CommandSender p, String com){
		TextComponent vault = new TextComponent("§3|§7> §3/clan §7vault");
		vault.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans Vault.").create()));
		vault.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(vault);
	}
	
	public static void setvault(CommandSender p, String com){
		TextComponent setvault = new TextComponent("§3|§7> §3/clan §7setvault");
		setvault.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans Vault.").create()));
		setvault.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(setvault);
	}
	
	public static void rally(CommandSender p, String com){
		TextComponent rally = new TextComponent("§3|§7> §3/clan §7rally");
		rally.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans rally point.").create()));
		rally.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(rally);
	}
	
	public static void setrally(CommandSender p, String com){
		TextComponent setrally = new TextComponent("§3|§7> §3/clan §7setrally");
		setrally.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans rally point.").create()));
		setrally.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(setrally);
	}
	
	public static void leave(CommandSender p, String com){
		TextComponent leave = new TextComponent("§3|§7> §3/clan §7leave");
		// The tooltip spans three lines split by \n, and each line starts its own colour code: §3
		// for the description, §4 dark red for the warning and §6 gold for the advice.
		leave.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Leave your current clan.\n§4WARNING: Leaving as owner will disband the clan.\n§6Reccomended: If owner, pass ownership before dismissal.").create()));
		leave.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(leave);
	}
	
	public static void promote(CommandSender p, String com){
		TextComponent promote = new TextComponent("§3|§7> §3/clan §7promote §3[playername]");
		promote.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a higher clan status.").create()));
		promote.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(promote);
	}
	
	public static void passowner(CommandSender p, String com){
		TextComponent passown = new TextComponent("§3|§7> §3/clan §7passowner §3[playername]");
		passown.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Pass ownership of the clan to another online player.\n§4WARNING: Make sure the player you are passing ownership to is promoted first.").create()));
		passown.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(passown);
	}
	
	public static void create(CommandSender p, String com){
		TextComponent create = new TextComponent("§3|§7> §3/clan §7create §3[clanname]");
		create.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Create a clan.").create()));
		create.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(create);
	}
	
	/**
	 * Runs at once on click; the dark gray bar introduces list as the other form shown in the
	 * line.
	 */
	public static void roster(CommandSender p, String com){
		TextComponent roster = new TextComponent("§3|§7> §3/clan §7roster §8|§7 list");
		roster.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of all currently made clans.").create()));
		roster.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(roster);
	}
	
	/**
	 * With TopClanListSize set to 10, the tooltip reads "View the list of the top 10 clans." The
	 * number comes from config, not from the command string passed in.
	 */
	public static void top(CommandSender p, String com){
		// The hover text reads this key when the line is built, so a config change shows on the
		// next call. A key missing from config.yml is filled in from the jar's copy at enable.
		int topList = Main.getInstance().getConfig().getInt("TopClanListSize");
		TextComponent top = new TextComponent("§3|§7> §3/clan §7top");
		top.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of the top " + topList + " clans.").create()));
		top.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(top);
	}
	
	public static void infoOther(CommandSender p, String com){
		// Shares the info subcommand with info() but suggests rather than runs, so the player can
		// add a clan name. ClanMenu passes /c info to both, and only the click action tells them
		// apart.
		TextComponent infoOther = new TextComponent("§3|§7> §3/clan §7info §8|§7 i §3[clanname]");
		infoOther.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the information of another clan on the server.").create()));
		infoOther.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, com));
		p.spigot().sendMessage(infoOther);
	}
	
	/**
	 * Its tooltip uses aqua (§b), like the page arrows, instead of the dark aqua (§3) of the other
	 * menu lines.
	 */
	public static void plugin(CommandSender p, String com){
		TextComponent plugin = new TextComponent("§3|§7> §3/clan §7plugin");
		plugin.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bInfo.").create()));
		plugin.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(plugin);
	}
	
	/**
	 * Sends one line made of three pieces, shown as "HQ: set (Click)". Hover and click are set
	 * only on the trailing (Click) piece, not on the label or the word "set". tptoRally and
	 * tptoVault differ only in their label and tooltip.
	 */
	public static void tptoHQ(CommandSender p, String com){
		TextComponent tp = new TextComponent(ChatColor.GREEN + "HQ: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3" + "(§bClick§3)");
		tp.addExtra(set);
		tp.addExtra(click);
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'HQ'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(tp);
	}
	
	public static void tptoRally(CommandSender p, String com){
		TextComponent tp = new TextComponent(ChatColor.GREEN + "Rally: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3" + "(§bClick§3)");
		tp.addExtra(set);
		tp.addExtra(click);
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Rally'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(tp);
	}
	
	public static void tptoVault(CommandSender p, String com){
		TextComponent tp = new TextComponent(ChatColor.GREEN + "Vault: ");
		TextComponent set = new TextComponent(ChatColor.GRAY + "set");
		TextComponent click = new TextComponent(" §3" + "(§bClick§3)");
		tp.addExtra(set);
		tp.addExtra(click);
		click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Vault'.").create()));
		click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, com));
		p.spigot().sendMessage(tp);
	}

	// Notifies the sender once for each other online player in the same clan.
	public static void sendOnline(CommandSender p, String uuid) {
		// Reads the sender's clan under the key "<uuid>.Clan". Each online player is looked up
		// below with a key built from getUniqueId() in the same way, so uuid must be written in
		// that same form for the two values to match.
		final String team = Main.database.getData().getString(uuid + ".Clan");
		StringBuilder string = new StringBuilder();
        // Example: with the sender and two clanmates online, the gold notice is sent twice; with
        // no clanmates online, nothing is sent at all. The sender is skipped by comparing names,
        // not UUIDs.
        for (Player pl : Bukkit.getOnlinePlayers())
	        {
	            if (string.length() > 0)
	                string.append("§7, ");
	 
	    		// getString returns null for a player with no stored clan, so the sender's clan is
	    		// checked first and then compared with the online player's value.
	    		if (team != null && team.equals(Main.database.getData().getString(pl.getUniqueId() + ".Clan")) && !pl.getName().equals(p.getName())){
	    			string.append(pl.getDisplayName());
	    			p.sendMessage(ChatColor.GOLD + "You have clan members online.");
	    		}
	        }
	}
	
	/**
	 * command runs as soon as the text is clicked, so the caller must pass a complete command that
	 * needs no further input from the player.
	 */
	public static void nextPage(CommandSender p, String command){
		TextComponent tp = new TextComponent(ChatColor.AQUA + "Next Page >> ");
		tp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the next page.").create()));
		tp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
		p.spigot().sendMessage(tp);
	}
	
	/**
	 * Same as nextPage apart from the label and tooltip; both arrows are aqua (§b) and run their
	 * command directly.
	 */
	public static void backPage(CommandSender p, String command)
	{
		TextComponent tp = new TextComponent(ChatColor.AQUA + "Previous Page << ");
		tp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the previous page.").create()));
		tp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
		p.spigot().sendMessage(tp);
	}

}
