package m.h;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * The stand-in server with the plug-in loaded from target/classes in a class loader of its own,
 * as the start line loads Clans.jar; its files go to plugins/Clans under the given folder.
 */
class TestServer {
	final File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final StandInServer server;
	private int seen;

	TestServer(File root) throws Exception {
		folder = new File(root, "plugins/Clans");
		server = new StandInServer(root, new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
	}

	/** Carries out the typed actions; gives what was printed since the last call. */
	String type(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String all = new String(out.toByteArray(), StandardCharsets.UTF_8);
		String fresh = all.substring(seen);
		seen = all.length();
		return fresh;
	}

	String stop() {
		server.stop();
		return type();
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	/** The player's "<uuid>.Clan" in data.yml, found by the nickname stored beside it. */
	String clanOf(String name) {
		YamlConfiguration data = file("data.yml");
		for (String uuid : data.getKeys(false)) {
			if (name.equals(data.getString(uuid + ".nickname"))) {
				return data.getString(uuid + ".Clan");
			}
		}
		return null;
	}

	/** Each expected line stands whole in the output. */
	static void assertSays(String output, String... lines) {
		for (String line : lines) {
			assertTrue(("\n" + output).contains("\n" + line + "\n"), "no line '" + line + "' in:\n" + output);
		}
	}
}
