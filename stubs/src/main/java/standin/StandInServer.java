// Stand-in for a Bukkit server (see README.md): loads one plug-in jar the way a Bukkit server
// does, then reads players' actions from standard input, one a line, until "stop" or its end.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final File root;
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final World world = () -> "world";
	private final StandInSender console;
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final List<StandInPlayer> online = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>(); // {priority, listener, method}
	private final Map<Integer, Runnable> tasks = new HashMap<>();
	private final TreeMap<Long, List<Integer>> due = new TreeMap<>();
	private long tick;
	private int lastTaskId;
	private JavaPlugin plugin;

	/** The plug-in's files go to plugins/NAME under root; everything said is printed to out. */
	public StandInServer(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		console = new StandInSender("CONSOLE", out, true);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.stop();
	}

	/** Reads plugin.yml from the jar, creates its main class in the jar's own class loader, enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one typed action (see README.md); false for "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "join":
				join(player(words[1]));
				break;
			case "op":
				player(words[1]).op = true;
				break;
			case "quit":
				quit(online(words[1]));
				break;
			case "die":
				die(online(words[1]));
				break;
			case "move":
				move(online(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				break;
			case "hit":
				hurt(online(words[1]), online(words[2]), words[1]);
				break;
			case "shoot":
				hurt(new StandInArrow(online(words[1]), out), online(words[2]), words[1] + "'s arrow");
				break;
			case "wait":
				advance(Math.round(Double.parseDouble(words[1]) * 20));
				break;
			default:
				CommandSender sender = words[0].equals("console") ? console : online(words[0]);
				String said = line.trim().substring(words[0].length()).trim();
				if (said.startsWith("/")) {
					dispatchCommand(sender, said.substring(1));
				} else {
					chat((StandInPlayer) sender, said);
				}
			}
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not carry out '" + line + "'", e);
		}
		return true;
	}

	private StandInPlayer player(String name) {
		return players.computeIfAbsent(name, n -> new StandInPlayer(n, out, new Location(world, 0, 64, 0, 0, 0)));
	}

	private StandInPlayer online(String name) {
		StandInPlayer player = players.get(name);
		if (!online.contains(player)) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void join(StandInPlayer player) {
		if (!online.contains(player)) {
			online.add(player);
			callEvent(new PlayerJoinEvent(player));
		}
	}

	private void quit(StandInPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		callEvent(event);
		online.remove(player);
		broadcast(event.getQuitMessage());
	}

	private void die(StandInPlayer player) {
		PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
		callEvent(event);
		broadcast(event.getDeathMessage());
	}

	private void move(StandInPlayer player, double x, double y, double z) {
		Location from = player.getLocation();
		Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
		callEvent(new PlayerMoveEvent(player, to));
		player.teleport(to);
	}

	private void hurt(Entity damager, Player victim, String by) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim);
		callEvent(event);
		if (!event.isCancelled()) {
			out.println(victim.getName() + " was hurt by " + by);
		}
	}

	/**
	 * Bukkit fires this event off the main thread, but here it runs on the calling thread, so
	 * every handler finishes before the line is broadcast.
	 */
	private void chat(StandInPlayer player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		callEvent(event);
		if (!event.isCancelled()) {
			broadcast(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			for (StandInPlayer player : new ArrayList<>(online)) {
				player.sendMessage(message);
			}
		}
	}

	// Runs the tasks that fall due in the next ticks, in their order.
	private void advance(long ticks) {
		long end = tick + ticks;
		while (!due.isEmpty() && due.firstKey() <= end) {
			Map.Entry<Long, List<Integer>> next = due.pollFirstEntry();
			tick = next.getKey();
			for (int id : next.getValue()) {
				Runnable task = tasks.remove(id);
				if (task != null) {
					task.run();
				}
			}
		}
		tick = end;
	}

	/**
	 * Unlike Bukkit, the task runs only when a "wait" line carries the clock past its tick, and a
	 * delay below one counts as one tick.
	 */
	@Override
	public int scheduleSyncDelayedTask(JavaPlugin owner, Runnable task, long delay) {
		tasks.put(++lastTaskId, task);
		due.computeIfAbsent(tick + Math.max(delay, 1), t -> new ArrayList<>()).add(lastTaskId);
		return lastTaskId;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) {
				handlers.add(new Object[] {handler.priority(), listener, method});
			}
		}
		handlers.sort(Comparator.comparing(h -> (EventPriority) h[0]));
	}

	// Calls each handler for this kind of event, by priority.
	private void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (ReflectiveOperationException e) {
					logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + method.getName(), e.getCause());
				}
			}
		}
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	/**
	 * Only a case-insensitive match of the whole name is found, whereas Bukkit's getPlayer also
	 * accepts the start of an online player's name.
	 */
	@Override
	public Player getPlayer(String name) {
		for (StandInPlayer player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Only the plug-in's own commands are known here, without Bukkit's built-in server commands.
	 */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}
}
