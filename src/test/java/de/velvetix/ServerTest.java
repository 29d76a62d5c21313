package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plug-in from plugin.yml on empty data and drives it as its console does. */
abstract class ServerTest {

	static final String PREFIX = "§fWarnSystem  §e» §f";
	static final PrintStream CONSOLE = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void startServer() throws Exception {
		delete(new File("plugins"));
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

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
