/*
 * Handles chat according to the sender's mode, stored as "<uuid>.Chat". In global mode the server
 * format is kept, optionally prefixed with the colorized clan name. In clan mode the message goes
 * only to online players on the clan's members list, and a player in clan mode who has no clan is
 * switched back to global.
 */
package m.h.main;

import java.util.UUID;

import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	private Database database = Database.getInstance();
	public Chat(Main plugin) {
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		String team = database.getData().getString(uuid.toString() + ".Clan");
		// The join handler in Events writes GLOBAL here on every join.
		String chat = database.getData().getString(uuid.toString() + ".Chat");
		// The text is never placed in a format string (the server passes it as the format's
		// argument), so it is used as typed.
		String msg = e.getMessage();
		if (team == null && chat.equals("GLOBAL")) {
			e.setFormat(e.getFormat());		
		}
		else if (team != null && chat.equals("GLOBAL")) {
			if (Main.getInstance().getConfig().getBoolean("Allow-GlobalChatPrefix")) {
			// The prefix is prepended to the server's format, so the format's own placeholders for
			// name and message stay intact.
			e.setFormat("§7[§6"+Method.colorize(team)+"§7]§r" + e.getFormat());
		}
			else {
				e.setFormat(e.getFormat());
			}
			}
		else if (team != null && chat.equals("CLAN")) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (database.getClans().getStringList(team + ".members").contains(all.getName())) {
					Method.msg(all, "§7[§4CC§7] ["+Method.colorize(team)+"§7] " + "§3"+p.getName()+": "+msg);
					// If no online player's name is on the members list, the event is never
					// cancelled and the message goes out as normal global chat.
					e.setCancelled(true);
				}
			}
		} 
		else if (team == null && chat.equals("CLAN")) {
			// This message itself still goes out unchanged; the GLOBAL mode applies from the next
			// one.
			database.getData().set(uuid.toString() + ".Chat", "GLOBAL");
			database.saveData();
		}
		} 
	}
