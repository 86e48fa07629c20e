/*
 * Plugin entry point. On enable it stores the static instance, sets one clan executor each for
 * "clan" and "c", registers the chat and event listeners, loads the data files and writes the
 * default config. On disable it saves both data files. Its own onCommand serves the remaining
 * labels: a reload and the hq, vault and rally shortcuts.
 */
package m.h.main;

import m.h.commands.ClanCommand;
import m.h.yml.Database;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static String s = "§";
	/**
	 * This is set in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	public static Main instance;

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Filled when the class loads, from the same singleton the listeners and commands use.
	 */
	public static Database database = Database.getInstance();

	@Override
	public void onEnable() {

		instance = this;
		getCommand("clan").setExecutor(new ClanCommand(this));
		getCommand("c").setExecutor(new ClanCommand(this));
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new Chat(this), this);
		pm.registerEvents(new Events(this), this);
		// LOAD
		database.setup(this);
		saveDefaultConfig();
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// With no placeholder in the text, String.format returns it unchanged and ignores the
		// extra argument.
		getLogger().info(String.format("Loaded clan data.", getDescription().getName()));
		getLogger().info(String.format("Loaded player data.", getDescription().getName()));
		// The plugin description is used as the format, so a %s in it would be replaced by the
		// plugin name.
		getLogger().info(String.format(getDescription().getDescription(), getDescription().getName()));
	}

	// Fired when plugin is disabled
	public void onDisable() {
		// SAVE
		database.saveClans();
		database.saveData();
		getLogger().info(String.format("Saved clan data.", getDescription().getName()));
		getLogger().info(String.format("Saved player data.", getDescription().getName()));
	}

	/**
	 * Receives commands of this plugin that have no executor of their own, so "clan" and "c" never
	 * arrive here.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("cl")) {
			if (!sender.hasPermission("clans.reload")) {
				sender.sendMessage(ClanCommand.pref+"You are not authorized!");
				return true;
			}
			else {
		     // Both data files and the config are reloaded together only when the sender has
		     // clans.reload.
		     database.reloadClans();
		     database.reloadData();
		     this.reloadConfig();

		     sender.sendMessage(ClanCommand.pref+"Reloaded all data files, you may continue.");
		     return true;
			}
		}
		else if (label.equalsIgnoreCase("hq")) {
			// The short aliases run as the sender through the clan command, so they follow the
			// same dispatch and the same checks.
			Bukkit.dispatchCommand(sender, "c hq");
			return true;
		}
		else if (label.equalsIgnoreCase("vault")) {
			Bukkit.dispatchCommand(sender, "c vault");
            return true;
		}
		else if (label.equalsIgnoreCase("rally")) {
			Bukkit.dispatchCommand(sender, "c rally");
			return true;
		}
		// Any other label returns true with no message.
		return true;
	}
}
