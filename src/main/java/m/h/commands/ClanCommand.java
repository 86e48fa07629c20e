/*
 * Routes the clan command for players. With no arguments or the argument "2" it prints one of two
 * help pages, headed by the player's clan name or by a plain header. With one or two arguments it
 * hands the subcommand to a static Clan method. The player's clan is read from the shared Database
 * player data under "<uuid>.Clan" before any dispatch. canWarp offers a proximity test against the
 * clan's member list, and senders that are not players get a refusal.
 */
package m.h.commands;

import java.util.UUID;

import m.h.chatutil.Clan;
import m.h.chatutil.ClanCommandInfo;
import m.h.chatutil.ClanMenu;
import m.h.main.Main;
import m.h.main.Method;
import m.h.yml.Database;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class ClanCommand implements CommandExecutor {
	/**
	 * The Database singleton is also held by Chat, Events and Main, so every class reads and
	 * writes the same loaded files.
	 */
	private static Database database = Database.getInstance();
	Main plugin;
	/**
	 * Other classes such as Events and Main reuse this prefix for their own clan messages.
	 */
	public static String pref = "§7[§3Clans§7]: ";
	public ClanCommand (Main plugin) {
		this.plugin = plugin;	
	}
	// True when no player outside the own clan is within the configured distance.
	public static boolean canWarp(Player p)
	{
		// This config value is used as a distance, not a time. getNearbyEntities takes half-sizes,
		// so a value of 10 checks a box 20 blocks wide on each axis, centred on the player.
		double delay = Main.getInstance().getConfig().getDouble("WarpDelay-DistanceInBlocks");
		for (Entity en : p.getNearbyEntities(delay, delay, delay)) {
			String team = database.getData().getString(p.getUniqueId().toString() + ".Clan");
			if (en instanceof Player) {
				// Membership is matched by player name against the clan's members list. Entities
				// that are not players never block the warp.
				if (!database.getClans().getStringList(team + ".members").contains(en.getName()))
				{
					return false;
				}
			}
		}
		// Also reached when nothing is nearby, so an empty area always allows the warp.
		return true;
		
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		if (sender instanceof Player) {
			Player p = (Player) sender;
			UUID uuid = p.getUniqueId();
			// This is null when the player has no clan, and the help pages below handle both
			// cases.
			String team = database.getData().getString(uuid.toString() + ".Clan");
	// Main registers this executor for both "clan" and "c", so other labels skip to the silent
	// return at the end.
	if (label.equalsIgnoreCase("clan")||label.equalsIgnoreCase("c")) {
			if (args.length == 0){
				// The blank lines push earlier chat up so the menu stands apart.
				Method.msg(p, " \n \n \n "); 
				if (team != null) {
				Method.msg(p, "§7-----==========[ §6§l" + team + " §7]===========-----");
				ClanMenu.clanMenu(p);
				Method.msg(p, "§7-----===============================-----");
				// The "/clan 2" target is handled by the one-argument "2" branch below.
				ClanCommandInfo.nextPage(p, "/clan 2");
				Method.msg(p, "§7-----==============[§b1§7]===============-----");
				Method.msg(p, " ");
				return true;
                }
				else if (team == null) {
					Method.msg(p, "§7-----===========§7[§3Clans§7]============-----");
					ClanMenu.clanMenu(p);
                    Method.msg(p, "§7-----===============================-----");
					ClanCommandInfo.nextPage(p, "/clan 2");
					Method.msg(p, "§7-----==============[§b1§7]===============-----");
					Method.msg(p, " ");	
					return true;
		}
	}
			// "2" returns in both of its branches, so only other single words reach the subcommand
			// chain.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("2")) {
					Method.msg(p, " \n \n \n "); 
					if (team != null) {
					Method.msg(p, "§7-----==========[ §6§l" + team + " §7]===========-----");
					ClanMenu.clanMenu2(p);
	                Method.msg(p, "§7-----===============================-----");
	                ClanCommandInfo.backPage(p, "/clan");
	                Method.msg(p, "§7-----==============[§b2§7]===============-----");
	                Method.msg(p, " ");
					return true;
    }
					else if (team == null) {
						Method.msg(p, "§7-----===========§7[§3Clans§7]============-----");
						ClanMenu.clanMenu2(p);
	                    Method.msg(p, "§7-----===============================-----");
						ClanCommandInfo.backPage(p, "/clan");
						Method.msg(p, "§7-----==============[§b2§7]===============-----");
						Method.msg(p, " ");	
						return true;
			}
				}
		// These one-word forms of commands that need a target, such as "create" without a name, go
		// to the matching Clan.no* method. The other words are complete on their own.
		if (args[0].equalsIgnoreCase("create")) {
			Clan.noClanName(p);
		}
		else if (args[0].equalsIgnoreCase("accept")) {
			Clan.noAccept(p);
		}
		else if (args[0].equalsIgnoreCase("deinvite")) {
			Clan.noDeinvite(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("demote")) {
			Clan.noDemote(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("invite")) {
			Clan.noInvite(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("kick")) {
			Clan.noKick(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("promote")) {	
			Clan.noPromotion(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("passowner")) {	
			Clan.noPassOwner(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("leave")) {
			Clan.leave(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("sethq")) {
			Clan.sethq(p, p.getUniqueId());	
		}
		else if (args[0].equalsIgnoreCase("hq")) {
			Clan.hq(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("setvault")) {	
			Clan.setvault(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("vault")) {
			Clan.vault(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("setrally")) {
		    Clan.setrally(p, p.getUniqueId());				
		}
		else if (args[0].equalsIgnoreCase("rally")) {
			Clan.rally(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("info")||args[0].equalsIgnoreCase("i")) {
			Clan.info(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("chat")||args[0].equalsIgnoreCase("c")) {
			Clan.chat(p, p.getUniqueId());
		}
		else if (args[0].equalsIgnoreCase("roster")||args[0].equalsIgnoreCase("list")) {
			Clan.roster(p, p.getUniqueId());	
		}
		else if (args[0].equalsIgnoreCase("top")) {
			Clan.top(p);
		}
		else if (args[0].equalsIgnoreCase("plugin")) {
			Clan.plugin(p);
		}
		// An unknown single word gets no message here, unlike the two-argument branch.
		return true;
			}
				else if (args.length == 2) {
		// args.length is already 2 in this branch, so the extra length checks never change which
		// branch runs.
		if (args[0].equalsIgnoreCase("info")||args[0].equalsIgnoreCase("i") && args.length == 2) {
			Clan.infoOther(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("passowner") && args.length == 2) {
		Clan.passowner(p, p.getUniqueId(), args[1]);
	}
		else if (args[0].equalsIgnoreCase("create")){
			Clan.create(p, uuid, args[1]);
		}
		else if (args[0].equalsIgnoreCase("invite")) {
			Clan.invite(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("deinvite")) {
			Clan.deinvite(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("accept")) {
			Clan.accept(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("promote")) {
			Clan.promote(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("demote")) {
			Clan.demote(p, p.getUniqueId(), args[1]);
		}
		else if (args[0].equalsIgnoreCase("kick")) {
			Clan.kick(p, p.getUniqueId(), args[1]);
		}
		else {
		// Only two-argument input reports an unknown subcommand to the sender.
		sender.sendMessage(pref + "Unknown sub command.\n Try /clan for help");
	}
}
			else {
				// Three or more arguments return without any message.
				return true;
					}
		}
			} else {
				sender.sendMessage(pref + "Player only command.");
				return true;
			}
		// Reached only when a player uses a label other than "clan" or "c".
		return true;
	    } 
    
}
