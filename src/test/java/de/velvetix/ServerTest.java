/*
 * Gives every test a new server on an empty plugins folder and captures all it prints. startServer
 * deletes the data, sends System.out into a buffer and starts the server; stopServer stops it and
 * gives the console back. run feeds console lines and returns only what those lines printed. The
 * other helpers read and write the plug-in's files on disk, so a test can set up warns or
 * languages before the plug-in reads them.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plug-in from plugin.yml on empty data and drives it as its console does. */
abstract class ServerTest {

	/**
	 * Every plug-in message the tests match starts with this prefix.
	 */
	static final String PREFIX = "§fWarnSystem  §e» §f";
	static final String NO_PERM = PREFIX + "Du hast nicht die Permission dazu!";
	/**
	 * Kept so that stopServer can restore the real output after each test.
	 */
	static final PrintStream CONSOLE = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void startServer() throws Exception {
		// Must come before start, which writes files of its own into the plugins folder.
		delete(new File("plugins"));
		// Autoflush and UTF-8 keep § and umlauts intact, and run decodes with the same charset.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
		System.setOut(CONSOLE);
	}

	/** Types the lines into the console and gives what the server printed meanwhile. */
	String run(String... lines) {
		// Drops earlier output, so the result holds only what these lines printed.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void has(String output, String... expected) {
		for (String e : expected) {
			assertTrue(output.contains(e), "expected \"" + e + "\" in:\n" + output);
		}
	}

	/** The slot of the first printed inventory line that shows the item. */
	static int slotOf(String output, String item) {
		for (String line : output.split("\n")) {
			if (line.contains(item)) {
				// Inventory lines print as "  N: item". Once trimmed, the text before the first
				// colon is the slot, so "  31: 1x ENDER_PEARL:0 §fAus" gives 31.
				return Integer.parseInt(line.trim().split(":")[0]);
			}
		}
		throw new AssertionError("\"" + item + "\" not in:\n" + output);
	}

	/** The folder NAME=UUID of a player who joined. */
	static File folder(String name) {
		for (File f : new File("plugins/WarnSystem/Players").listFiles()) {
			// The = keeps a search for Al from matching a folder of Alice.
			if (f.getName().startsWith(name + "=")) {
				return f;
			}
		}
		throw new AssertionError("no folder for " + name);
	}

	static FileConfiguration playerFile(String name) {
		File folder = folder(name);
		return YamlConfiguration.loadConfiguration(new File(folder, folder.getName() + ".yml"));
	}

	static File[] warnFiles(String name) {
		return folder(name).listFiles((dir, file) -> file.startsWith("Warn #"));
	}

	static void warnFile(String name, int n, int id, String reason) throws IOException {
		// For example, warnFile("Bob", 2, 70, "Flame") writes Warn #2 ID-70.yml holding Warning-:
		// Flame.
		write(new File(folder(name), "Warn #" + n + " ID-" + id + ".yml"), "Warning-: " + reason + "\n");
	}

	/** Locales/LANG.yml: the standard file with one text changed. */
	static void locale(String lang, String key, String value) throws IOException {
		// de_DE.yml exists only once the plug-in has started and written it.
		String text = read(new File("plugins/WarnSystem/Locales/de_DE.yml"));
		// (?m) lets ^ and $ match per line, so only the key's line changes. quoteReplacement keeps
		// any $ or \ in the value literal, and the quotes make the value a YAML string.
		write(new File("plugins/WarnSystem/Locales/" + lang + ".yml"),
				text.replaceAll("(?m)^" + key + ": .*$", Matcher.quoteReplacement(key + ": '" + value + "'")));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Children go first because File.delete removes only an empty folder.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
