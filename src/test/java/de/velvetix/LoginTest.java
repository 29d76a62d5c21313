/*
 * Checks what a join writes. The first login creates Players/NAME=UUID/NAME=UUID.yml with the
 * default reason, de_DE and five settings set to true, and maps the name to its UUID in
 * library.txt. A later login leaves an edited file as it is. The second test shows that the
 * developer banner replaces the join message for every online player only under one UUID, while
 * the same name under another UUID joins normally.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LoginTest extends ServerTest {

	/**
	 * A fixed UUID lets the test build the folder path before reading the file.
	 */
	static final String UUID = "11111111-2222-3333-4444-555555555555";

	@Test
	void loginWritesThePlayerFileOnceAndTheUuidLibrary() throws IOException {
		run("join Alice " + UUID);
		File file = new File("plugins/WarnSystem/Players/Alice=" + UUID + "/Alice=" + UUID + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		assertEquals("&o+ Begründung hinzufügen", cfg.getString("Reason"));
		assertEquals("de_DE", cfg.getString("Settings.language"));
		// Reading with getString also covers settings stored as booleans, whose toString gives
		// "true".
		for (String setting : new String[] { "autoban", "sounds", "nachricht beim joinen", "developer joinen", "benachrichtigungen" }) {
			assertEquals("true", cfg.getString("Settings." + setting), setting);
		}
		assertEquals(UUID, YamlConfiguration.loadConfiguration(new File("plugins/WarnSystem/UUID Library/library.txt")).getString("Alice"));

		cfg.set("Reason", "Spam");
		cfg.save(file);
		// The second join must not rewrite the file, so the edited reason survives.
		run("join Alice " + UUID);
		assertEquals("Spam", YamlConfiguration.loadConfiguration(file).getString("Reason"));
	}

	@Test
	void developerJoinShowsEveryoneTheBannerInsteadOfTheJoinMessage() {
		has(run("join Bob"), "[Bob] §eBob joined the game.");
		String output = run("join Dev_Example 00000000-0000-0000-0000-000000000000");
		has(output, "[Bob] §eDer Entwickler vom Plugin '§fWarnSystem§e' ist gejoint!",
				"[Dev_Example] §eDer Entwickler vom Plugin '§fWarnSystem§e' ist gejoint!");
		assertFalse(output.contains("joined the game"), output);

		// Same name, other UUID: the banner depends on the UUID, not only on the name.
		output = run("join Dev_Example 00000000-0000-0000-0000-000000000001");
		has(output, "[Bob] §eDev_Example joined the game.");
		assertFalse(output.contains("Entwickler"), output);
	}
}
