/*
 * Checks start and stop against a MySQL server whose host comes from the mysql.host property. The
 * first test restarts twice on an emptied Servers table and expects one row. It then checks that
 * all five commands are denied to a player without permission, and counts the plug-in's
 * connections while running and after stop. The second test starts with an unresolvable host and
 * expects the menu to work and MySQL to connect again after a disconnect.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import de.velvetix.MySQL.MySQL;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enableRecordsTheServerOnceRegistersCommandsAndListenersAndDisableDisconnects() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://" + System.getProperty("mysql.host") + ":3306/your_database",
				"your_username", "your_password")) {
			// Empties the table so that only the two restarts below can add rows.
			con.createStatement().executeUpdate("DELETE FROM Servers");
			// Two starts on the same table must leave one row, so enable records the server only
			// once.
			for (int start = 0; start < 2; start++) {
				server.stop();
				server = new Server();
				server.start();
			}
			ResultSet rs = con.createStatement().executeQuery("SELECT ServerVersion FROM Servers");
			assertTrue(rs.next());
			assertEquals("1.8.8", rs.getString(1));
			assertFalse(rs.next());

			String output = run("join Bob", "cmd Bob warnsys", "cmd Bob warnsystem", "cmd Bob warns", "cmd Bob warn", "cmd Bob warnlist");
			// Splitting with limit -1 keeps trailing empty parts, so parts minus one counts the
			// denials: one per command, five in all.
			assertEquals(5, output.split("\\[Bob\\] " + NO_PERM, -1).length - 1, output);
			assertTrue(new File("plugins/WarnSystem/UUID Library/library.txt").exists());
			run("join Alice", "op Alice", "cmd Alice warn");
			has(run("click Alice -1"), "[Alice] " + PREFIX + "Du musst das Inventar anklicken!");

			// Exactly one plug-in connection while running, and none once stopped.
			assertEquals(1, connections(con, 1));
			server.stop();
			assertEquals(0, connections(con, 0));
		}
	}

	@Test
	void enableGoesOnWithoutTheDatabaseWhichConnectsAgainAfterADisconnect() throws Exception {
		server.stop();
		// setProperty returns the old host, which finally puts back so later tests reach the
		// database; a .invalid name never resolves.
		String host = System.setProperty("mysql.host", "nohost.invalid");
		try {
			server = new Server();
			server.start();
		} finally {
			System.setProperty("mysql.host", host);
		}
		has(run("join Alice", "op Alice", "cmd Alice warn"), "Alice opens \"Alle Spieler(Max. 45)\"");

		// Connect, disconnect, connect: the last connection must be open.
		MySQL.connect();
		MySQL.disconnect();
		MySQL.connect();
		assertFalse(MySQL.getConnection().isClosed());
		MySQL.disconnect();
	}

	/** The plug-in's connections to the database, once they are as many as expected or a second has passed. */
	static int connections(Connection con, int expected) throws Exception {
		// -1 matches no count, so the loop queries at least once, even when 0 is expected.
		int n = -1;
		// Polls up to 20 times with 50 ms sleeps, about a second in all, and stops at the first
		// match, so a connection that closes shortly after stop still counts as closed.
		for (int i = 0; i < 20 && n != expected; i++, Thread.sleep(50)) {
			ResultSet rs = con.createStatement().executeQuery(
					"SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'your_username' AND ID <> CONNECTION_ID()");
			rs.next();
			n = rs.getInt(1);
		}
		return n;
	}
}
