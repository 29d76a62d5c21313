package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enableRecordsTheServerOnceAndRegistersCommandsAndListeners() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://" + System.getProperty("mysql.host") + ":3306/your_database",
				"your_username", "your_password")) {
			con.createStatement().executeUpdate("DELETE FROM Servers");
			for (int start = 0; start < 2; start++) {
				server.stop();
				server = new Server();
				server.start();
			}
			ResultSet rs = con.createStatement().executeQuery("SELECT ServerVersion FROM Servers");
			assertTrue(rs.next());
			assertEquals("1.8.8", rs.getString(1));
			assertFalse(rs.next());
		}
		String output = run("join Bob", "cmd Bob warnsys", "cmd Bob warnsystem", "cmd Bob warns", "cmd Bob warn", "cmd Bob warnlist");
		assertEquals(5, output.split("\\[Bob\\] " + PREFIX + "Du hast nicht die Permission dazu!", -1).length - 1, output);
		assertTrue(new File("plugins/WarnSystem/UUID Library/library.txt").exists());
		run("join Alice", "op Alice", "cmd Alice warn");
		has(run("click Alice -1"), "[Alice] " + PREFIX + "Du musst das Inventar anklicken!");

		out.reset();
		server.stop();
		has(new String(out.toByteArray(), StandardCharsets.UTF_8), "[MySQL] Verbindung getrennt!");
	}
}
