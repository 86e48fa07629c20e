/*
 * Keeps clan data and messaging in step with player events. Deaths and quits of a clan member
 * replace the public message with a notice to online clan-mates. Joins reset the chat mode and
 * nickname and clear a membership whose clan section no longer exists. Movement cancels a pending
 * warp task, and melee or arrow damage against a listed fellow member is cancelled. Announcements
 * compare "<uuid>.Clan" entries, while damage checks look up names in the clans file.
 */
package m.h.main;

import java.util.UUID;

import m.h.chatutil.Clan;
import m.h.commands.ClanCommand;
import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.projectiles.ProjectileSource;

public class Events implements Listener {
	private Database database = Database.getInstance();
	public static String s = "§";
	final Main plugin;
	public Events(Main plugin) {
		this.plugin = plugin;
	}
		
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		String playerName = event.getEntity().getName();
		String team = database.getData().getString(event.getEntity().getUniqueId().toString() + ".Clan");
		if (team != null) {
		// The public death message is suppressed only for clan members; clan-mates get the
		// coordinates instead.
		event.setDeathMessage(null);
		for (Player member : Bukkit.getOnlinePlayers()) {
			if (!member.equals(event.getEntity()) && team.equals(database.getData().getString(member.getUniqueId().toString() + ".Clan")))
			{
					// Block coordinates are stored in doubles, so they print with a decimal, for
					// example "X: 12.0".
					double x = event.getEntity().getLocation().getBlockX();
					double y = event.getEntity().getLocation().getBlockY();
					double z = event.getEntity().getLocation().getBlockZ();
					member.sendMessage("§7[§3"+team+"§7] " + "Member death: " + playerName + " \n @ - X: " + x + ", Y: " + y + ", Z: " + z);
			}
		}
		}
	}
	   
	/**
	 * MONITOR priority makes this run after handlers of every other priority.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onServerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		// This is read before nullCheck, but a player who has no data entry yet has no clan
		// either, so it is null in that case anyway.
		String team = database.getData().getString(uuid.toString() + ".Clan");
		Method.nullCheck(p);
		// The mode is reset on every join, so clan chat mode never carries over between sessions.
		// The nickname follows name changes.
		database.getData().set(uuid.toString() + ".Chat", "GLOBAL");
		database.getData().set(uuid.toString() + ".nickname", p.getName());
		database.saveData();
		if (team != null) {
			// A clan name with no section in the clans file means the clan is gone, so the stale
			// membership is cleared before any announcement.
			if (!database.getClans().isConfigurationSection(team)) {
				database.getData().set(p.getUniqueId().toString() + ".Clan", null);
				database.saveData();
				p.sendMessage(ClanCommand.pref+"The clan you were previously in was disbanded.");
				return;
			}
			if (database.getClans().isConfigurationSection(team)) {
				boolean membersOnline = false;
				for (Player p2 : Bukkit.getOnlinePlayers()) {
					if (!p2.equals(p) && team.equals(database.getData().getString(p2.getUniqueId().toString() + ".Clan")))
					{
					// Method.msg translates '&' color codes in the message.
					Method.msg(p2, ClanCommand.pref + " " + p.getName() + " has logged in.");
					membersOnline = true;
					}
					}
				if (membersOnline) {
					Method.msg(p, ChatColor.GREEN +"You have clan members online.");
				}
			}
		}
}
	
    @EventHandler
	public void onLeave(final PlayerQuitEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		String team = database.getData().getString(uuid.toString() + ".Clan");
		    if (team != null) {
	        e.setQuitMessage(null);
	        for (Player p2 : Bukkit.getOnlinePlayers()) {
	            // The quitting player is still online at this point, so they are left out.
	            if (!p2.equals(p) && team.equals(database.getData().getString(p2.getUniqueId().toString() + ".Clan")))
	             {
	            	p2.sendMessage("§7[§3"+team+"§7] "+"Member logoff: " + p.getName());
	            }}
        		}
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
            Player player = e.getPlayer();
            Location to = e.getTo();
            double toX = to.getX();
            double toZ = to.getZ();
            double toY = to.getY();
            // Only x, y and z are compared, so turning the head alone keeps the warp pending. Any
            // change of position cancels it.
            if (player.getLocation().getX() != toX || player.getLocation().getZ() != toZ || player.getLocation().getY() != toY) {
                    // Clan.tasks maps a player name to a scheduler task id.
                    if (Clan.tasks.containsKey(e.getPlayer().getName())) {   
                            Bukkit.getScheduler().cancelTask(Clan.tasks.get(e.getPlayer().getName()));
                            // The entry is removed so later moves do not cancel or announce again.
                            Clan.tasks.remove(e.getPlayer().getName());
                            e.getPlayer().sendMessage(ClanCommand.pref + "Warp canceled!");
                    }
            }
    }

    @EventHandler(priority=EventPriority.MONITOR)
	public void onDamage(EntityDamageByEntityEvent e) {
	     // A hit by a Player is checked here; an arrow shot by a player in the branch below.
	     if (e.getEntity() instanceof Player && e.getDamager() instanceof Player ) {
	    	 Player p = (Player) e.getEntity();
	    	 UUID uuid = p.getUniqueId();
	    	 Player damager = (Player) e.getDamager();
	    	 UUID damagerUuid = damager.getUniqueId();
	    	 String victimTeam = database.getData().getString(uuid.toString() + ".Clan");
	    	 String damagerTeam = database.getData().getString(damagerUuid.toString() + ".Clan");	     
             // Both players need a clan. The victim's name is then looked up in the damager's clan
             // members list.
             if (victimTeam != null && damagerTeam != null) {
        // Any exception is swallowed, and the damage then goes ahead uncancelled.
        try {
        	 if(database.getClans().getStringList(damagerTeam + ".members").contains(p.getName())) {
        		 damager.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
				e.setCancelled(true);
        	 }
        } catch (Exception exception) {
        	
        }    	
             }
	  }
                 else if (e.getDamager() instanceof Arrow) {
					Arrow arrow = (Arrow) e.getDamager();
					ProjectileSource source = arrow.getShooter();
					// Arrows from non-player sources or hitting non-players are left alone.
					if (source instanceof Player && e.getEntity() instanceof Player) {
						 try {
							Player shooter = (Player) source;
							Player victim = (Player) e.getEntity();
							// Only the shooter's clan list decides this; the victim's own clan
							// entry is never read.
							String shooterTeam = database.getData().getString(shooter.getUniqueId().toString() + ".Clan");
                            if(database.getClans().getStringList(shooterTeam + ".members").contains(victim.getName())) {
                           	 shooter.sendMessage("§7[§3Clans§7] §cYou can't hurt fellow clan members!");
                   				e.setCancelled(true);
                           	 }
                        } catch (Exception exception) {
                        	
                        }
					}
					else {
						return;
					}
				}
	  else {
		  // Other damagers, such as mobs or other projectiles, are not handled.
		  return;
	  }
	}
}
