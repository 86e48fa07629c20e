package m.h.yml;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's two data files: clans.yml holds one section per clan tag, data.yml one section
 * per player UUID. One shared instance serves every command and listener.
 */
public class Database {
	/**
	 * Fields stay null until setup runs, so getClans and getData give null before it.
	 */
	private static final Database instance = new Database();
	private JavaPlugin plugin;
	private File clansFile;
	private File dataFile;
	private FileConfiguration clans;
	private FileConfiguration data;

	public static Database getInstance() {
		return instance;
	}

	// Creates the data folder and both files when missing, then loads them.
	public void setup(JavaPlugin plugin) {
		this.plugin = plugin;
		plugin.getDataFolder().mkdirs();
		clansFile = new File(plugin.getDataFolder(), "clans.yml");
		dataFile = new File(plugin.getDataFolder(), "data.yml");
		// createNewFile leaves an existing file untouched; a failure is only logged and loading
		// still goes ahead.
		try {
			clansFile.createNewFile();
			dataFile.createNewFile();
		} catch (IOException e) {
			plugin.getLogger().log(Level.SEVERE, "Could not create the data files", e);
		}
		reloadClans();
		reloadData();
	}

	public FileConfiguration getClans() {
		return clans;
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveClans() {
		save(clans, clansFile);
	}

	public void saveData() {
		save(data, dataFile);
	}

	/**
	 * Each reload puts a new object in place, so a configuration fetched earlier keeps the old
	 * values.
	 */
	public void reloadClans() {
		clans = YamlConfiguration.loadConfiguration(clansFile);
	}

	public void reloadData() {
		data = YamlConfiguration.loadConfiguration(dataFile);
	}

	/**
	 * A failed save is logged, not thrown; the values in memory are kept.
	 */
	private void save(FileConfiguration config, File file) {
		try {
			config.save(file);
		} catch (IOException e) {
			plugin.getLogger().log(Level.SEVERE, "Could not save " + file.getName(), e);
		}
	}
}
