/*
 * Runs the clan commands of a Bukkit plugin on two YAML stores reached through the shared Database
 * singleton. The first is a player data store keyed by UUID string, where "<uuid>.Clan" holds the
 * clan tag and "<uuid>.Chat" holds the chat mode. The second is a clans store keyed by tag,
 * holding Creator, the name lists members, isPromoted and isInvited, and the HQ, VAULT and RALLY
 * location sections. Each static method handles one subcommand: it reads the caller's tag from the
 * data store and checks rank by finding the caller's name in isPromoted or Creator. It then edits
 * lists by reading them, changing them and writing them back, saves, and messages the players
 * involved. Membership lists hold player names while the data store is keyed by UUID, so a join or
 * leave must update both. The three warp methods share the tasks map with the delayed teleports
 * they schedule.
 */
package m.h.chatutil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import m.h.commands.ClanCommand;
import m.h.main.Main;
import m.h.main.Method;
import m.h.yml.Database;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Clan {

	/**
	 * Prefix put in front of most replies sent by this class.
	 */
	public static String pref = "\u00A77[\u00A73Clans\u00A77]: ";
	/**
	 * Fetched once when the class loads, so every method reads and writes the same Database
	 * instance and its stores.
	 */
	private static Database database = Database.getInstance();
	
	/**
	 * Maps a player name to the scheduler id of that player's pending delayed warp. The delayed
	 * runnables in hq, vault and rally teleport only while the name is still a key, so removing
	 * the entry before the delay ends stops the warp. A newer warp overwrites the stored id, and
	 * whichever runnable fires first consumes the key.
	 */
	public static HashMap<String, Integer> tasks = new HashMap<String, Integer>();
	
	/**
	 * Reply for the create command when no tag was given.
	 */
	public static void noClanName(Player p) {
		Method.msg(p, pref + "~Oops! You forgot to enter in a clan name.");
	}

	/**
	 * Creates a clan whose tag is args, with the caller as creator, sole member and sole promoted
	 * member. Only a player with no Clan entry in the data store may create one. The checks run in
	 * order: the tag has no '.', it is not already a top-level key, and its length is within
	 * ClanTagAmnt.
	 */
	public static void create(Player p, UUID uuid, String args) {
		if (database.getData().getString(uuid.toString() + ".Clan") == null)
			try {
				// The clans store uses '.' as its path separator, so a dotted tag would be split
				// into nested sections and every later lookup by tag would address the wrong path.
				if (args.indexOf('.') >= 0) {
					Method.msg(p, pref + "Error: Your clan tag cannot contain '.'.");
				} else if (database.getClans().contains(args)) {
					Method.msg(p, pref + "Error: A clan with that tag already exists.");
				} else if (args.length() <= Main.getInstance().getConfig().getInt("ClanTagAmnt")) {
				
					// Makes the tag a top-level key of the clans store, which the existence check
					// above and the roster and top listings rely on.
					database.getClans().createSection(args);
					database.getClans().set(args + ".Creator", p.getName());
					
					// getStringList on the fresh section gives an empty list, so this list holds
					// only the creator; setting it back is what stores it.
					List<String> promoted = database.getClans().getStringList(args + ".isPromoted");
					promoted.add(p.getName());
					database.getClans().set(args + ".isPromoted", promoted);
					
					List<String> member = database.getClans().getStringList(args + ".members");
					member.add(p.getName());
					database.getClans().set(args + ".members", member);
					
					// Setting a path to null removes it, so a new clan starts with no HQ, no rally
					// point and no invites.
					database.getClans().set(args + ".HQ", null);
					database.getClans().set(args + ".RALLY", null);
					database.getClans().set(args + ".isInvited", null);
					
					// Every other command finds the caller's clan through this entry, so it must
					// equal the section key used above.
					database.getData().set(uuid.toString() + ".Clan", args);
					
					// The change spans both stores, so both are saved.
					database.saveData();
					database.saveClans();
					Method.msg(p, pref + "Created clan '" + args + "&7'.");
					
						// Announces the new clan to every online player, not only to the creator.
						for (Player all : Bukkit.getOnlinePlayers()) 
							Method.msg(all, pref + p.getName() + " Just made a new clan called '" + args + "&7'.");
						
				} else {
					Method.msg(p, pref + "Error: Your clan tag exceeds " + Main.getInstance().getConfig().getInt("ClanTagAmnt") + " chars.");
				}
				} catch (Exception e){
				return;
			}
		else
			Method.msg(p, pref + ChatColor.RED + "You must leave your clan before joining another!");
	}

	/**
	 * Reply for promote when no player name was given.
	 */
	public static void noPromotion(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			// Rank is checked before the reminder, so a member outside isPromoted gets the rank
			// error instead.
			if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
			Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
		} else {
			Method.msg(p, pref + "You aren't in a clan.");
		}
	}

	/**
	 * Adds the named online player to the caller's isPromoted list. The caller must be promoted,
	 * and the target must be found by Bukkit.getPlayer, must not be the caller, must be in members
	 * and must not already be promoted. The first check that fails decides the reply.
	 */
	public static void promote(Player p, UUID uuid, String args) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			// Bukkit.getPlayer looks up online players by name, so an offline member cannot be
			// promoted.
			Player pl = Bukkit.getPlayer(args);
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				if (pl != null) {
					// Names are compared rather than Player objects, because the membership lists
					// store names.
					if (!pl.getName().equals(p.getName())) {
						if (database.getClans().getStringList(team + ".members").contains(pl.getName())) {
							if (database.getClans().getStringList(team + ".isPromoted").contains(pl.getName())) {
								Method.msg(p, pref + "This player is already promoted!");
								return;
							}
							// The list is read again, appended to and written back, since the
							// change is stored only when the list is set again.
							List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
							promoted.add(pl.getName());
							database.getClans().set(team + ".isPromoted", promoted);
							
							database.saveClans();
							Method.msg(p, pref + "Player has been promoted!");
							Method.msg(pl, pref + ChatColor.GREEN + "You have been promoted!");
						} else if (!database.getClans().getStringList(team + ".members").contains(pl.getName())) {
							Method.msg(p, pref + "This player is not in your clan.");
							return;
						}
					} else {
						Method.msg(p, pref + "You cannot promote yourself.");
						return;
					}
				} else if (pl == null) {
					Method.msg(p, pref + "Player not found.");
					return;
				}
			} else if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
		} else if (team == null) {
				Method.msg(p, pref + "You aren't in a clan.");
				return;
			}
		}

	/**
	 * Reply for passowner when no player name was given; only the Creator gets the reminder and
	 * everyone else gets the rank error.
	 */
	public static void noPassOwner(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			// Ownership follows the stored name, not the UUID, so it is compared with the caller's
			// current name.
			if (database.getClans().getString(team + ".Creator").equals(p.getName())) {
				Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
				return;
			}
			Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
		} else {
			Method.msg(p, pref + ChatColor.RED + "You aren't in a clan.");
		}
	}
	
	/**
	 * Hands the Creator entry to another online member. The new owner is added to isPromoted if
	 * missing. The old owner keeps both membership and promotion, so they remain a promoted
	 * member.
	 */
	public static void passowner(Player p, UUID uuid, String args) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getString(team + ".Creator").equals(p.getName())) {
				if (database.getClans().getString(team + ".Creator").equals(p.getName())) {
						Player p2 = Bukkit.getPlayer(args);
						if (p2 != null) {
							// Player.equals here means the caller named themselves, which gets the
							// "already the owner" reply.
							if (!p2.equals(p)) {
								if (database.getClans().getStringList(team + ".members").contains(p2.getName())) {
									database.getClans().set(team + ".Creator", p2.getName());
									List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
									// The contains guard keeps the new owner from appearing twice
									// if they were already promoted.
									if (!promoted.contains(p2.getName())) {
										promoted.add(p2.getName());
										database.getClans().set(team + ".isPromoted", promoted);
									}
									// Saved before the broadcast, so the store already names the
									// new owner when members are told.
									database.saveClans();
									for (Player pl2 : Bukkit.getOnlinePlayers()) {
									List<String> members = database.getClans().getStringList(team + ".members");
										// Every online member except the old owner is notified,
										// including the new owner; the old owner gets the separate
										// message below.
										if(members.contains(pl2.getName()) && !pl2.getName().equals(p.getName())){
											Method.msg(pl2, pref + ChatColor.RED + p.getName() + ChatColor.GRAY + " gave ownership of '" + ChatColor.GOLD + team + ChatColor.GRAY + "' to " + ChatColor.RED + p2.getName());
										} 
									}
									Method.msg(p, pref + ChatColor.GRAY + "I see you're retiring" + ChatColor.GRAY + " ownership of '" + ChatColor.GOLD + team + ChatColor.GRAY + "'.\n It was fun...");
								} else {
									Method.msg(p, pref + ChatColor.RED + "Player specified is not in your clan!");
									return;
								}
							} else {
								Method.msg(p, pref + ChatColor.RED + "You are already the owner of this clan.");
								return;
							}
						} else if (p2 == null) {
							Method.msg(p, pref + ChatColor.RED + "Player not found!");
							return;
						}
				}
			} else {
				Method.msg(p, pref + ChatColor.RED + "You need to be the creator to do this!");
				return;
			}
			} else if (team == null) {
				Method.msg(p, pref + ChatColor.RED + "You aren't in a clan.");
			return;
		}
	}
		
/**
 * Reply for invite when no player name was given; members who are not promoted get the rank error.
 */
public static void noInvite(Player p, UUID uuid){
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
        	Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
			} else {
        		Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
			}
        } else {
        	Method.msg(p, pref + "You aren't in a clan.");
        }
	}
	
	/**
	 * Adds an online non-member to the clan's isInvited list and tells them how to accept. Only
	 * promoted members may invite.
	 */
	public static void invite(Player p, UUID uuid, String args){
		String team = database.getData().getString(uuid.toString() + ".Clan");
        if (team != null) {
        	List<String> inv = database.getClans().getStringList(team + ".isInvited");
        	Player pl = Bukkit.getPlayer(args);
        	if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())){
        		if (pl != null) {
        			if(!database.getClans().getStringList(team + ".members").contains(pl.getName())){
        				// Inviting someone already in the list keeps a single entry, but the list
        				// is still saved and both messages are sent again.
        				if (!inv.contains(pl.getName()))
        					inv.add(pl.getName());
        				database.getClans().set(team + ".isInvited", inv);
        				database.saveClans();
        				Method.msg(p, pref + ChatColor.GREEN + "Player '" + args + "' has been invited.");
        				// The accept hint shows the tag as stored, so the invited player can type
        				// back exactly what accept matches against the top-level keys.
        				Method.msg(pl, ChatColor.GRAY + "[" + ChatColor.GOLD + team + ChatColor.GRAY + "]: " + ChatColor.GREEN + "You have been invited to our clan.\n Type /c accept " + team);
        			} else {
        				Method.msg(p, pref + "This player is already a clan member.");
        				return;
        			}
        		} else if (pl == null) {
        			Method.msg(p, pref + ChatColor.RED + "Player not found!");
        			return;
        		}
        	} else {
        		// Reached only when the caller is missing from isPromoted, so this test always
        		// holds here.
        		if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
        			Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
        			return;
        		}
        	}
        }
        // This check is separate from the first if block and runs only when the caller has no
        // clan.
        if (team == null) {
        	Method.msg(p, pref + "You aren't in a clan.");
        	return;
        }
	}

/**
 * Reply for accept when no clan tag was given.
 */
public static void noAccept(Player p) {
		Method.msg(p, pref + "~Oops! You forgot to enter in a clan name.");
	}
	
	/**
	 * Joins the caller to clan args if they have no clan and their name is in that clan's
	 * isInvited list. On success the data store gets the tag and the name moves from isInvited to
	 * members. Both stores are saved, and online members, now including the caller, get a join
	 * notice.
	 */
	public static void accept(Player p, UUID uuid, String args) {
		  if (database.getData().getString(uuid.toString() + ".Clan") == null) {
              String acteam = args;
              // The tag must match a top-level key exactly; an unknown tag matches none of the
              // branches below.
              if (database.getClans().contains(acteam)) {
                  if (database.getClans().getStringList(acteam + ".isInvited").contains(p.getName())) {
                      // The data entry and the members list are both written, so the UUID lookup
                      // and the name lists agree.
                      database.getData().set(uuid.toString() + ".Clan", acteam);
                      
                      List<String> member = database.getClans().getStringList(acteam + ".members");
    					member.add(p.getName());
    					database.getClans().set(acteam + ".members", member);
                      
                      List<String> inv = database.getClans().getStringList(acteam + ".isInvited");
                      // List.remove(Object) drops one matching entry; invite keeps names unique,
                      // so this clears the invite.
                      inv.remove(p.getName());
                      database.getClans().set(acteam + ".isInvited", inv);
                      
                      database.saveData();
                      database.saveClans();
                      
                      // The broadcast reads members after the add, so the joining player also
                      // receives it.
                      for(Player all : Bukkit.getOnlinePlayers()){
                      if (database.getClans().getStringList(acteam + ".members").contains(all.getName())) 
                          Method.msg(all, ChatColor.GRAY + "[" + ChatColor.GOLD + ChatColor.BOLD.toString() + acteam + ChatColor.GRAY + "] " + p.getName() +" has joined the clan.");
                      }
                      Method.msg(p, pref + ChatColor.GREEN + "You have succesfully joined the clan!");
                      return;
                  } else if (!database.getClans().getStringList(acteam + ".isInvited").contains(p.getName())) {
                      Method.msg(p, pref + ChatColor.RED + "You are not invited to this clan.");
                      return;
                  }
              }
              } else if (database.getData().getString(uuid.toString() + ".Clan") != null)
                  Method.msg(p, ChatColor.RED + "You are already in a clan.");
          }
	
	/**
	 * Prints the caller's own clan: owner, promoted list with its count, HQ, vault, members, rally
	 * and pending invites. Warp points that are set are shown by ClanCommandInfo methods given the
	 * matching command text, and unset ones print "Not set".
	 */
	public static void info(Player p, UUID uuid){
        String team = database.getData().getString(uuid.toString() + ".Clan");
    	if (team != null) {
			p.sendMessage(" ");
			p.sendMessage(" ");
			p.sendMessage(pref + "\u00A76\u00A7l" + Method.colorize(team) + " \u00A77info");
            p.sendMessage(ChatColor.DARK_AQUA + ChatColor.BOLD.toString() + "Owner: " + "\u00A7b\u00A7o" + database.getClans().getString(team + ".Creator"));
            List<String> list = database.getClans().getStringList(team + ".isPromoted");
            p.sendMessage(ChatColor.DARK_AQUA + "Promoted members" + " (" + "\u00A7b\u00A7l" + list.size() + "\u00A73)" + ": " + ChatColor.GRAY + list.toString() + "");
            List<String> mem = database.getClans().getStringList(team + ".members");
            // A warp point counts as set whenever getString on its key is non-null.
            if(database.getClans().getString(team + ".HQ") == null) {
            	p.sendMessage(ChatColor.GREEN + "HQ: " + ChatColor.GRAY + "Not set");
            }
				else if (database.getClans().getString(team + ".HQ") != null){
					ClanCommandInfo.tptoHQ(p, "/hq");
				}
            if (database.getClans().getString(team + ".VAULT") == null) {
            	p.sendMessage(ChatColor.GREEN + "Vault: " + ChatColor.GRAY + "Not set");
            }
				else if (database.getClans().getString(team + ".VAULT") != null){
					ClanCommandInfo.tptoVault(p, "/vault");
				}
            // One member prints "Loner"; an empty members list prints no members line at all.
            if(mem.size() == 1) {
                p.sendMessage(ChatColor.DARK_AQUA + "Members" + ": Loner");
			} else if(mem.size() > 1) {
                p.sendMessage(ChatColor.DARK_AQUA + "Members" + " (" + "\u00A7b" + mem.size() + "\u00A73)" + ": " + ChatColor.GRAY + mem.toString() + "");
			}
			if(database.getClans().getString(team + ".RALLY") == null) {
				p.sendMessage(ChatColor.GREEN + "Rally: " + ChatColor.GRAY + "Not set");
			}
				else if(database.getClans().getString(team + ".RALLY") != null) {
					ClanCommandInfo.tptoRally(p, "/rally");
				}
			List<String> inv = database.getClans().getStringList(team + ".isInvited");
            // An empty invite list prints the heading alone; the two blank trailing lines are sent
            // only when there are invites.
            if (inv.isEmpty()) {
                p.sendMessage(ChatColor.DARK_AQUA + "Pending Invites:");
            } else if(!inv.isEmpty()){
                p.sendMessage(ChatColor.DARK_AQUA + "Pending Invites: " + ChatColor.GRAY + inv.toString());
                p.sendMessage(" ");
                p.sendMessage(" ");
    	} 
    } else if (team == null){
            	p.sendMessage(pref + ChatColor.RED + "You aren't in a clan.");
            	return;
            }
    	}
	
	/**
	 * Shows the owner and members of clan args, but only to a caller who is in some clan.
	 */
	public static void infoOther(Player p, UUID uuid, String args){
        String team = database.getData().getString(uuid.toString() + ".Clan");
        // Read only to decide whether the tag exists; a null result counts as "Clan was not
        // found."
        String callclan = database.getClans().getString(args);
    	if (team != null) {
    		if (callclan != null) {
            	List<String> mem = database.getClans().getStringList(args + ".members");
            	Method.msg(p, " ");
            	Method.msg(p, pref + ChatColor.GREEN + "\u00A76\u00A7l\u00A7n" + Method.colorize(args) + " \u00A76\u00A7ninfo");
            	Method.msg(p, " ");
            	Method.msg(p, ChatColor.DARK_GREEN + ChatColor.BOLD.toString() + "Owner: " + "\u00A7a\u00A7o" + database.getClans().getString(args + ".Creator"));
            	Method.msg(p, ChatColor.DARK_GREEN + "Members" + " (" + "\u00A7a" + mem.size() + "\u00A72)" + ": \u00A7a" + mem.toString() + "");
            } else if (callclan == null){
                Method.msg(p, pref + "Clan was not found.");
            	return;
            }
    	} else if (team == null){
            	Method.msg(p, pref + ChatColor.RED + "You aren't in a clan.");
            	return;
            }
    	}
	
	/**
	 * Lists every top-level key of the clans store as one clickable line, with the total count in
	 * the heading. Clicking runs "/clan info <tag>". The caller's own clan is bold and runs "/clan
	 * info" with no argument, which shows their clan through info.
	 */
	public static void roster(Player p, UUID uuid){
		String team = database.getData().getString(uuid.toString() + ".Clan");
		Method.msg(p, " ");
		ConfigurationSection clans = database.getClans();
	      // The heading count comes from this key set, and the loop below reads the keys again
	      // within the same call.
	      Set<?> tags = clans.getKeys(false);
	      
		Method.msg(p, pref + ChatColor.AQUA + ChatColor.BOLD.toString() + "Full Clan Roster "+"\u00A7f[\u00A73\u00A7l" + tags.size() + "\u00A7f]");
	      for(String tag:database.getClans().getKeys(false))
	      {
	        // Each line is one component with three children appended, so the click and hover set
	        // on clanname apply to the name only, not to the dashes or the hover hint.
	        TextComponent symbol = new TextComponent("------ ");
	        TextComponent symbol2 = new TextComponent("\u00A7f(\u00A7a ");
	        TextComponent clanname = new TextComponent(Method.colorize(tag));
	        TextComponent symbol3 = new TextComponent(" \u00A7f) \u00A77<--- \u00A7bHover");

	        symbol.setColor(net.md_5.bungee.api.ChatColor.GRAY);
	        clanname.setColor(net.md_5.bungee.api.ChatColor.GREEN);
	        clanname.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan info " + tag));
	        clanname.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder( "Click to view information for clan '" + ChatColor.BOLD + Method.colorize(tag) + ChatColor.RESET + "'." ).create()));
	        // team is null for a caller outside any clan, so no line is highlighted for them.
	        if(tag.equals(team)) {
	        	clanname.setColor(net.md_5.bungee.api.ChatColor.GREEN);
	        	clanname.setBold(true);
	        	clanname.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan info"));
	            clanname.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder( "Click to view information for your clan." ).create()));
	        }
	        
	        symbol.addExtra(symbol2);
	        symbol.addExtra(clanname);
	        symbol.addExtra(symbol3);

	        p.spigot().sendMessage(symbol);
	      }
	  Method.msg(p, " ");
  	}
	
	/**
	 * Ranks clans by member count and sends the first TopClanListSize of them as clickable lines
	 * that run "/c info <tag>". The order is whatever Method.sortByValue returns for the count
	 * map.
	 */
	public static void top(Player p){
		if (database.getClans() != null){
		Set<String> clanList = database.getClans().getKeys(false);
			int topListSize = Main.getInstance().getConfig().getInt("TopClanListSize");
			// The heading shows the configured size even when fewer clans exist.
			p.sendMessage(Method.colorize(pref + "&b&lTop " + topListSize + " Clans"));
			HashMap<String, Integer> memberCount = new HashMap<>();
			for(String s : clanList){
				// Maps each tag to the size of its members list; a clan with members [A, B, C]
				// maps to 3.
				memberCount.put(s, database.getClans().getStringList(s + ".members").size());
			}
			Map<String, Integer> sortedList = Method.sortByValue(memberCount);
			int rank = 1;
			for(Map.Entry<String, Integer> e : sortedList.entrySet()){
				// With TopClanListSize 3, ranks 1, 2 and 3 are sent and the method returns when
				// rank reaches 4; a size of 0 sends only the heading.
				if(rank >= (topListSize + 1)){
					return;
				}
				TextComponent click = new TextComponent(Method.colorize("&f&l" + rank + ": &a" + Method.colorize(e.getKey())));
				click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Method.colorize("&bClick to view the information for clan " + Method.colorize(e.getKey()))).create()));
				click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c info " + e.getKey()));
				p.spigot().sendMessage(click);
				rank++;
			}
		} else {
			p.sendMessage(pref + ChatColor.RED + "No clans to display...");
          }
	}
	
	/**
	 * Toggles the caller's chat mode stored under "<uuid>.Chat": no entry or GLOBAL becomes CLAN,
	 * and CLAN becomes GLOBAL. Any other stored value is left as it is and no reply is sent. Only
	 * clan members can toggle.
	 */
	public static void chat(Player p, UUID uuid){
        String team = database.getData().getString(uuid.toString() + ".Clan");
        String chat = database.getData().getString(uuid.toString() + ".Chat");
    	if (team != null) {
            // A missing entry is handled like GLOBAL, so the first toggle always switches to CLAN.
            if (chat == null){
            	database.getData().set(uuid.toString() + ".Chat", "CLAN");
            	database.saveData();
                Method.msg(p, pref + ChatColor.AQUA + "Now in CLAN chat mode.");
			} else if (chat.equals("GLOBAL")){
            	database.getData().set(uuid.toString() + ".Chat", "CLAN");
            	database.saveData();
                Method.msg(p, pref + ChatColor.AQUA + "Now in CLAN chat mode.");
			} else if (chat.equals("CLAN")){
            	database.getData().set(uuid.toString() + ".Chat", "GLOBAL");
            	database.saveData();
                Method.msg(p, pref + ChatColor.AQUA + "Now in GLOBAL chat mode.");
			}
    	} if (team == null){
            	Method.msg(p, pref + "You aren't in a clan.");
            	return;
            }
		}
	
	/**
	 * Teleports the caller to their clan's HQ. If ClanCommand.canWarp allows it, the teleport is
	 * immediate. Otherwise a player with clans.warp.bypass also warps at once, with a BYPASS note.
	 * Anyone else gets a delayed task, which is registered in tasks.
	 */
	public static void hq(final Player p, final UUID uuid){
    	final String team = database.getData().getString(uuid.toString() + ".Clan");
    	// Warp delay in seconds from the config; it is converted to ticks where the task is
    	// scheduled.
    	final int tm = Main.getInstance().getConfig().getInt("WarpTime-In-Seconds");
    	if (team != null) {
    		if(database.getClans().getString(team + ".HQ") != null) {
				if (ClanCommand.canWarp(p)) {
                	double bx = database.getClans().getDouble(team + ".HQ.x");
                    double by = database.getClans().getDouble(team + ".HQ.y");
                    double bz = database.getClans().getDouble(team + ".HQ.z");
                    // Yaw and pitch are read back through getInt and widened to float.
                    float byaw = database.getClans().getInt(team + ".HQ.yaw");
                    float bpitch = database.getClans().getInt(team + ".HQ.pitch");
                    // The world is resolved from the name saved with the location.
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".HQ.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, pref + "Teleported to clan HQ!");
                    return;
                } else if(p.hasPermission("clans.warp.bypass")){
                	double bx = database.getClans().getDouble(team + ".HQ.x");
                    double by = database.getClans().getDouble(team + ".HQ.y");
                    double bz = database.getClans().getDouble(team + ".HQ.z");
                    float byaw = database.getClans().getInt(team + ".HQ.yaw");
                    float bpitch = database.getClans().getInt(team + ".HQ.pitch");
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".HQ.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, "(" +ChatColor.AQUA + "BYPASS" +ChatColor.GRAY+ ")");
                    Method.msg(p, pref + "Teleported to clan HQ!");
                    return;
                } else {
					// Shown when canWarp refuses and the player lacks the bypass permission; the
					// warp then waits for the delay.
					Method.msg(p, " ");
					Method.msg(p, ChatColor.GRAY + "                       [&b&lClans&7]");
					Method.msg(p, ChatColor.GRAY + "                Someone is nearby!");
					Method.msg(p, ChatColor.GRAY + "You must stand still for " + tm + " seconds to warp!");
					Method.msg(p, " ");
					// scheduleSyncDelayedTask runs the task on the main server thread after the
					// delay, where teleporting is allowed.
					int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							// Teleport only if this warp is still pending
							if(tasks.containsKey(p.getName())) {
								tasks.remove(p.getName());
								// Coordinates are read again when the task runs, so an HQ moved
								// during the wait is the one used; team is the tag captured when
								// the command ran.
								double bx = database.getClans().getDouble(team + ".HQ.x");
			                    double by = database.getClans().getDouble(team + ".HQ.y");
			                    double bz = database.getClans().getDouble(team + ".HQ.z");
			                    float byaw = database.getClans().getInt(team + ".HQ.yaw");
			                    float bpitch = database.getClans().getInt(team + ".HQ.pitch");
			                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".HQ.world"));
								p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
								Method.msg(p, ClanCommand.pref + "Teleported to clan HQ!");
							}
						}
					}, (20L * tm));
					// The id is known only after scheduling; the task runs on a later tick of the
					// same thread, so this entry is in place before the task checks it.
					tasks.put(p.getName(), taskid);
				}
    		} else if (database.getClans().getString(team + ".HQ") == null){
            	Method.msg(p, pref + "Clan HQ is not yet set!");
            	return;
            }
    	} if (team == null){
            	Method.msg(p, pref + "You aren't in a clan.");
            	return;
            }
		}
	
	/**
	 * Saves the caller's current position and world name under HQ; only promoted members may do
	 * this. Every online player whose data entry names this clan is then told, which includes the
	 * caller.
	 */
	public static void sethq(Player p, UUID uuid){
        String team = database.getData().getString(uuid.toString() + ".Clan");
    	if (team != null) {
            	if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
            		database.getClans().set(team + ".HQ.x", p.getLocation().getX());
                    database.getClans().set(team + ".HQ.y", p.getLocation().getY());
                    database.getClans().set(team + ".HQ.z", p.getLocation().getZ());
                    database.getClans().set(team + ".HQ.yaw", p.getLocation().getYaw());
                    database.getClans().set(team + ".HQ.pitch", p.getLocation().getPitch());
                    // The world is stored by name, and hq resolves it back with getWorld.
                    database.getClans().set(team + ".HQ.world", p.getLocation().getWorld().getName());
                    database.saveClans();
                    for (Player pl2 : Bukkit.getOnlinePlayers()) {
					if (team.equals(database.getData().getString(pl2.getUniqueId().toString() + ".Clan"))){
						Method.msg(pl2, pref + "Clan HQ has been updated.");
						}
					}
                    Method.msg(p, pref + "HQ updated.");
            }else if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())){
            	Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
            	return;
            }
    	} if (team == null){
            	Method.msg(p, pref + "You aren't in a clan.");
            	return;
            }
    	}
	
	/**
	 * Follows the same three-way warp flow as hq, using the VAULT section.
	 */
	public static void vault(final Player p, final UUID uuid){
    	final String team = database.getData().getString(uuid.toString() + ".Clan");
    	final int tm = Main.getInstance().getConfig().getInt("WarpTime-In-Seconds");
    	if (team != null) {
    		// A vault counts as set whenever getString on the VAULT key is non-null.
    		if(database.getClans().getString(team + ".VAULT") != null) {
				if (ClanCommand.canWarp(p)) {
                	double bx = database.getClans().getDouble(team + ".VAULT.x");
                    double by = database.getClans().getDouble(team + ".VAULT.y");
                    double bz = database.getClans().getDouble(team + ".VAULT.z");
                    float byaw = database.getClans().getInt(team + ".VAULT.yaw");
                    float bpitch = database.getClans().getInt(team + ".VAULT.pitch");
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".VAULT.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, pref + "Teleported to clan Vault!");
                    return;
                } else if(p.hasPermission("clans.warp.bypass")){
                	double bx = database.getClans().getDouble(team + ".VAULT.x");
                    double by = database.getClans().getDouble(team + ".VAULT.y");
                    double bz = database.getClans().getDouble(team + ".VAULT.z");
                    float byaw = database.getClans().getInt(team + ".VAULT.yaw");
                    float bpitch = database.getClans().getInt(team + ".VAULT.pitch");
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".VAULT.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, "(" +ChatColor.AQUA + "BYPASS" +ChatColor.GRAY+ ")");
                    Method.msg(p, pref + "Teleported to clan Vault!");
                    return;
                } else {
					Method.msg(p, " ");
					Method.msg(p, ChatColor.GRAY + "                       [&b&lClans&7]");
					Method.msg(p, ChatColor.GRAY + "                Someone is nearby!");
					Method.msg(p, ChatColor.GRAY + "You must stand still for " + tm + " seconds to warp!");
					Method.msg(p, " ");
					// As in hq, the task teleports and removes the key only if the key is still
					// present when it runs.
					int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							// Teleport only if this warp is still pending
							if(tasks.containsKey(p.getName())) {
								tasks.remove(p.getName());
								double bx = database.getClans().getDouble(team + ".VAULT.x");
			                    double by = database.getClans().getDouble(team + ".VAULT.y");
			                    double bz = database.getClans().getDouble(team + ".VAULT.z");
			                    float byaw = database.getClans().getInt(team + ".VAULT.yaw");
			                    float bpitch = database.getClans().getInt(team + ".VAULT.pitch");
			                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".VAULT.world"));
								p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
								Method.msg(p, ClanCommand.pref + "Teleported to clan Vault!");
							}
						}
					}, (20L * tm));
					tasks.put(p.getName(), taskid);
				}
    		} else if (database.getClans().getString(team + ".VAULT") == null){
            	Method.msg(p, pref + "Clan Vault is not yet set!");
            	return;
            }
    	} if (team == null) {
    		Method.msg(p, pref + "You aren't in a clan.");
    		return;
    	}
	}
	
	/**
	 * Works like sethq but writes the VAULT section; only promoted members may set it.
	 */
	public static void setvault(Player p, UUID uuid){
        String team = database.getData().getString(uuid.toString() + ".Clan");
    	if (team != null) {
            	if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
            		database.getClans().set(team + ".VAULT.x", p.getLocation().getX());
                    database.getClans().set(team + ".VAULT.y", p.getLocation().getY());
                    database.getClans().set(team + ".VAULT.z", p.getLocation().getZ());
                    database.getClans().set(team + ".VAULT.yaw", p.getLocation().getYaw());
                    database.getClans().set(team + ".VAULT.pitch", p.getLocation().getPitch());
                    database.getClans().set(team + ".VAULT.world", p.getLocation().getWorld().getName());
                    database.saveClans();
                    for (Player pl2 : Bukkit.getOnlinePlayers()) {
					if (team.equals(database.getData().getString(pl2.getUniqueId().toString() + ".Clan"))){
						Method.msg(pl2, pref + "Clan Vault has been updated.");
						}
					}
                    Method.msg(p, pref + "Vault updated.");
            }else if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())){
            	Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
            	return;
            }
    	} if (team == null){
            	Method.msg(p, pref + "You aren't in a clan.");
            	return;
            }
		}
	
	/**
	 * Stores the rally point from the caller's position. Any clan member may set it, because no
	 * rank list is checked here.
	 */
	public static void setrally(Player p, UUID uuid){
        String team = database.getData().getString(uuid.toString() + ".Clan");
    	if (team != null) {
    		database.getClans().set(team + ".RALLY.x", p.getLocation().getX());
            database.getClans().set(team + ".RALLY.y", p.getLocation().getY());
            database.getClans().set(team + ".RALLY.z", p.getLocation().getZ());
            database.getClans().set(team + ".RALLY.yaw", p.getLocation().getYaw());
            database.getClans().set(team + ".RALLY.pitch", p.getLocation().getPitch());
            database.getClans().set(team + ".RALLY.world", p.getLocation().getWorld().getName());
            database.saveClans();
            for (Player pl2 : Bukkit.getOnlinePlayers()) {
            if (team.equals(database.getData().getString(pl2.getUniqueId().toString() + ".Clan"))){
					Method.msg(pl2, pref + "Clan Rally has been updated.");
					}
				}
            Method.msg(p, pref + "rally updated.");
    	}if (team == null) {
    		Method.msg(p, pref + "You aren't in a clan.");
    		return;
    		}
	}
	
	/**
	 * Follows the same three-way warp flow as hq, using the RALLY section.
	 */
	public static void rally(final Player p, final UUID uuid){
    	final String team = database.getData().getString(uuid.toString() + ".Clan");
    	final int tm = Main.getInstance().getConfig().getInt("WarpTime-In-Seconds");
    	if (team != null) {
    		// A rally point counts as set whenever getString on the RALLY key is non-null.
    		if (database.getClans().getString(team + ".RALLY") != null) {
    			if (ClanCommand.canWarp(p)) {
                	double bx = database.getClans().getDouble(team + ".RALLY.x");
                    double by = database.getClans().getDouble(team + ".RALLY.y");
                    double bz = database.getClans().getDouble(team + ".RALLY.z");
                    float byaw = database.getClans().getInt(team + ".RALLY.yaw");
                    float bpitch = database.getClans().getInt(team + ".RALLY.pitch");
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".RALLY.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, pref + "Teleported to clan Rally!");
                    return;
                } else if(p.hasPermission("clans.warp.bypass")){
                	double bx = database.getClans().getDouble(team + ".RALLY.x");
                    double by = database.getClans().getDouble(team + ".RALLY.y");
                    double bz = database.getClans().getDouble(team + ".RALLY.z");
                    float byaw = database.getClans().getInt(team + ".RALLY.yaw");
                    float bpitch = database.getClans().getInt(team + ".RALLY.pitch");
                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".RALLY.world"));
                    p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
                    Method.msg(p, "(" +ChatColor.AQUA + "BYPASS" +ChatColor.GRAY+ ")");
                    Method.msg(p, pref + "Teleported to clan Rally!");
                    return;
                } else {
                	Method.msg(p, " ");
					Method.msg(p, ChatColor.GRAY + "                       [&b&lClans&7]");
					Method.msg(p, ChatColor.GRAY + "                Someone is nearby!");
					Method.msg(p, ChatColor.GRAY + "You must stand still for " + tm + " seconds to warp!");
					Method.msg(p, " ");
					int taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							// Teleport only if this warp is still pending
							if(tasks.containsKey(p.getName())) {
								tasks.remove(p.getName());
								double bx = database.getClans().getDouble(team + ".RALLY.x");
			                    double by = database.getClans().getDouble(team + ".RALLY.y");
			                    double bz = database.getClans().getDouble(team + ".RALLY.z");
			                    float byaw = database.getClans().getInt(team + ".RALLY.yaw");
			                    float bpitch = database.getClans().getInt(team + ".RALLY.pitch");
			                    World w = Bukkit.getServer().getWorld(database.getClans().getString(team + ".RALLY.world"));
								p.teleport(new Location(w, bx, by, bz, byaw, bpitch));
								Method.msg(p, ClanCommand.pref + "Teleported to clan Rally!");
							}
						}
					}, (20L * tm));
					tasks.put(p.getName(), taskid);
                }
    		} else if(database.getClans().getString(team + ".RALLY") == null) {
          		Method.msg(p, pref + "Clan Rally is not yet set!");
            	return;
          	} 
    	} if (team == null){
    		Method.msg(p, pref + "You aren't in a clan.");
    		return;
    	}
}
	
	/**
	 * Reply for deinvite when no player name was given; members who are not promoted get the rank
	 * error.
	 */
	public static void noDeinvite(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
			} else {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
		} else {
			Method.msg(p, pref + "You aren't in a clan.");
			return;
		}
	}
	
	/**
	 * Removes an online player from isInvited; only promoted members may do this. The target must
	 * be online because the lookup goes through Bukkit.getPlayer, and the invited player is not
	 * told.
	 */
	public static void deinvite(Player p, UUID uuid, String args){
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null){
			List<String> inv = database.getClans().getStringList(team + ".isInvited");
			Player pl = Bukkit.getPlayer(args);
			if(database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				if (pl != null) {
					if (inv.contains(pl.getName())) {
						// invite keeps names unique, so one remove clears the invite.
						inv.remove(pl.getName());
						database.getClans().set(team + ".isInvited", inv);
						database.saveClans();
						Method.msg(p, pref + ChatColor.DARK_RED +"Player uninvited.");
						return;
					} else if (!(inv.contains(pl.getName()))) {
						Method.msg(p, pref + "This player is not currently invited.");
						return;
					}
				} else if (pl == null) {
					Method.msg(p, pref + ChatColor.RED + "Player not found!");
					return;
				}
			} else {
				if(!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())){
					Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
					return;
				}
			}
		} if (team == null) {
			Method.msg(p, pref + "You aren't in a clan.");
			return;
		}
	}
	
	/**
	 * Reply for demote when no player name was given.
	 */
	public static void noDemote(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
			} else {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
		} else {
			Method.msg(p, pref + "You aren't in a clan.");
			return;
		}
	}
	
	/**
	 * Removes an online member from isPromoted. The checks run in order: the caller is promoted,
	 * the target is online, is not the caller, is a member, is currently promoted, and is not the
	 * Creator.
	 */
	public static void demote(Player p, UUID uuid, String args) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			Player pl = Bukkit.getPlayer(args);
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				if (pl != null) {
					if (!pl.getName().equals(p.getName())) {
						if (database.getClans().getStringList(team + ".members").contains(pl.getName())) {
							if (!database.getClans().getStringList(team + ".isPromoted").contains(pl.getName())) {
								Method.msg(p, pref + "This player is already demoted!");
								return;
							}
							// The owner check comes after the promoted check, so an owner missing
							// from isPromoted gets "already demoted".
							if (database.getClans().getString(team + ".Creator").equals(pl.getName())) {
								Method.msg(p, pref + ChatColor.RED + "You cannot demote the owner!");
								return;
							}
							List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
							promoted.remove(pl.getName());
							database.getClans().set(team + ".isPromoted", promoted);
							
							database.saveClans();
							Method.msg(p, pref + "Player has been demoted!");
							Method.msg(pl, pref + ChatColor.DARK_RED + "You have been demoted!");
						} else if (!database.getClans().getStringList(team + ".members").contains(pl.getName())) {
							Method.msg(p, pref + "This player is not in your clan.");
							return;
						}
					} else {
						Method.msg(p, pref + "You cannot demote yourself.");
						return;
					}
				} else if (pl == null) {
					Method.msg(p, pref + "Player not found.");
					return;
				}
			} else if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
		} else if (team == null) {
				Method.msg(p, pref + "You aren't in a clan.");
				return;
			}
		}
	
	/**
	 * Reply for kick when no player name was given.
	 */
	public static void noKick(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				Method.msg(p, pref + "~Oops! You forgot to enter in a player name.");
			} else {
				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
				return;
			}
		} else {
			Method.msg(p, pref + "You aren't in a clan.");
			return;
		}
	}
	
	/**
	 * Removes an online ordinary member from the clan. Promoted members and the Creator cannot be
	 * kicked, so promoted members can never kick each other.
	 */
	public static void kick(Player p, UUID uuid, String args){
        String team = database.getData().getString(uuid.toString() + ".Clan");
    	if (team != null) {
    		if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
    			List<String> promoted = database.getClans().getStringList(team + ".isPromoted");
    			Player pl = Bukkit.getPlayer(args);
    			List<String> mem = database.getClans().getStringList(team + ".members");
    			if (pl != null) {
    				if (!mem.contains(pl.getName())) {
    					Method.msg(p, pref + "This player is not in your clan.");
    					return;
    				}
    				// The target must be neither promoted nor the Creator; the else-if below is
    				// the exact opposite of this test.
    				if (!promoted.contains(pl.getName()) && !database.getClans().getString(team + ".Creator").equals(pl.getName())) {
    					// members is written back before the broadcast loop, so the kicked player
    					// is missing from the list it reads and gets only the direct message
    					// below.
    					mem.remove(pl.getName());
    					database.getClans().set(team + ".members", mem);
    					for(Player all : Bukkit.getOnlinePlayers()){
    						if (database.getClans().getStringList(team + ".members").contains(all.getName())) 
                                Method.msg(all, pref + ChatColor.RED + pl.getName() + " was kicked from the clan.");
                        }
    					// The target's data entry is cleared by UUID, so the data store agrees
    					// with the updated members list.
    					database.getData().set(pl.getUniqueId().toString() + ".Clan", null);
    					database.saveClans();
    					database.saveData();
    					Method.msg(pl, pref + "You have been kicked from the clan");
    				} else if (promoted.contains(pl.getName()) || database.getClans().getString(team + ".Creator").equals(pl.getName())){
						Method.msg(p, pref + "You cannot kick clan admins.");
						return;
					}	
    			} else if (pl == null){
					Method.msg(p, pref + "Player not found.");
					return;
				}
    		} else {
    			if (!database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
    				Method.msg(p, pref + ChatColor.RED + "You need to be a higher rank to do this!");
    				return;
    			}
    		}
    	} else {
    		Method.msg(p, pref + "You aren't in a clan.");
    	}
	}
	
	/**
	 * Leaves a clan or disbands it. When the Creator leaves, everyone online is told, online
	 * members lose their data entry, and the clan section is removed. A promoted member is removed
	 * from isPromoted and members, and an ordinary member from members only. A caller whose tag is
	 * set but whose name is in none of these gets no reply.
	 */
	public static void leave(Player p, UUID uuid) {
		String team = database.getData().getString(uuid.toString() + ".Clan");
		if (team != null) {
			if (database.getClans().getString(team + ".Creator").equals(p.getName())) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					Method.msg(all, pref + "Clan '" + team + "&7' has fallen!");
					}
				
				// The members list is read inside the loop; the creator is skipped here and
				// cleared separately below.
				for (Player all : Bukkit.getOnlinePlayers()) {
					List<String> members = database.getClans().getStringList(team + ".members");
						if(members.contains(all.getName()) && !all.getName().equals(p.getName())){
							database.getData().set(all.getUniqueId().toString() + ".Clan", null);
							database.saveData();
						} 
					}
				
				database.getData().set(uuid.toString() + ".Clan", null);
				// Setting the tag to null removes the whole section, taking members, invites and
				// warp points with it.
				database.getClans().set(team, null);
				database.saveClans();
				database.saveData();
				Method.msg(p, ChatColor.DARK_RED + "You have disbanded this clan.");
			} else if (database.getClans().getStringList(team + ".isPromoted").contains(p.getName())) {
				List<String> prmt = database.getClans().getStringList(team + ".isPromoted");
				prmt.remove(p.getName());
				database.getClans().set(team + ".isPromoted", prmt);
				
				List<String> mem = database.getClans().getStringList(team + ".members");
				mem.remove(p.getName());
				database.getClans().set(team + ".members", mem);
				
				// The broadcast runs before the leaver's data entry is cleared, so the leaver
				// still matches the tag and also gets this notice.
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (team.equals(database.getData().getString(all.getUniqueId().toString() + ".Clan")))
						all.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + ChatColor.BOLD.toString() + team + ChatColor.GRAY + "]" + " Promoted member " + ChatColor.RED + p.getName() + " has left the clan.");
				}
				
				database.getData().set(uuid.toString() + ".Clan", null);
				database.saveClans();
				database.saveData();
				Method.msg(p, pref + "You have left the clan");
			} else if (database.getClans().getStringList(team + ".members").contains(p.getName())) {
				List<String> mem = database.getClans().getStringList(team + ".members");
				mem.remove(p.getName());
				database.getClans().set(team + ".members", mem);
				
				// As with promoted members, the leaver is still tagged during this loop and sees
				// the notice too.
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (team.equals(database.getData().getString(all.getUniqueId().toString() + ".Clan")))
						all.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + ChatColor.BOLD.toString() + team + ChatColor.GRAY + "]" + " " + ChatColor.RED + p.getName() + " has left the clan.");
				}
				
				database.getData().set(uuid.toString() + ".Clan", null);
				database.saveClans();
				database.saveData();
				Method.msg(p, pref + "You have left the clan");
			}	
		} else {
			Method.msg(p, pref + ChatColor.RED + "You aren't in a clan.");
		}
	}
	
	/**
	 * Prints a credit line only for one fixed player name; any other player gets the
	 * unknown-subcommand reply.
	 */
	public static void plugin(Player p) {
		if (p.getName().equals("PluginAuthor")) {
			p.sendMessage(pref + "Plugin by \u00A72\u00A7lPluginAuthor\n\u00A77Initially created for [\u00A73\u00A7lExampleServer\u00A77].");
		} else {
			p.sendMessage(pref + "Unknown sub command.\n Try /clan for help");
		}
	}
}
