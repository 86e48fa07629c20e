package m.h;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test starts the stand-in server with the plug-in loaded from target/classes in a class
 * loader of its own, as the start line loads Clans.jar; its files go to plugins/Clans in a new
 * folder. Alice, Bob and Carol have joined, in that order.
 */
abstract class ServerTest {
	@TempDir
	File root;
	File folder;
	String enabled;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private int seen;

	@BeforeEach
	void start() throws Exception {
		folder = new File(root, "plugins/Clans");
		server = new StandInServer(root, new PrintStream(out, true, "UTF-8"));
		server.load(new File("target/classes"));
		// The joins' output includes what the plug-in logged on start, which MainTest checks.
		enabled = type("join Alice", "join Bob", "join Carol");
	}

	// Alice owns Wolves, Bob is a member.
	void wolves() {
		type("Alice /clan create Wolves", "Alice /clan invite Bob", "Bob /clan accept Wolves");
	}

	/** Carries out the typed actions; gives what was printed since the last call. */
	String type(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		// seen counts characters of the decoded text, so the whole buffer is decoded each time;
		// cutting the bytes there would miscount two-byte characters such as §.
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
		// A missing file gives an empty configuration rather than an error.
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	/** The player's "<uuid>.KEY" in data.yml, found by the nickname stored beside it. */
	String data(String name, String key) {
		YamlConfiguration data = file("data.yml");
		// Keys are UUIDs; null when no entry has that nickname or the key is absent.
		for (String uuid : data.getKeys(false)) {
			if (name.equals(data.getString(uuid + ".nickname"))) {
				return data.getString(uuid + "." + key);
			}
		}
		return null;
	}

	/** Changes the plug-in's file on disk, as an admin would. */
	void edit(String name, String from, String to) throws IOException {
		Path path = new File(folder, name).toPath();
		String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
		// Fails when the text is absent, so a changed default cannot turn the edit into a silent
		// no-op.
		assertTrue(text.contains(from), text);
		Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** Each expected line stands whole in the output. */
	static void assertSays(String output, String... lines) {
		for (String line : lines) {
			// The leading newline lets the first line match, and the trailing one makes a line
			// match whole: "[Bob] hi" does not match "[Bob] hi there".
			assertTrue(("\n" + output).contains("\n" + line + "\n"), "no line '" + line + "' in:\n" + output);
		}
	}
}
