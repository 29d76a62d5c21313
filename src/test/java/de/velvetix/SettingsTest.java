/*
 * Opens the settings menu as Dev_Example and clicks each toggle twice, checking the shown item and
 * the player file after each click. It then picks the en_US wool and checks that the menu reopens
 * under that language's title and that the file records the language.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class SettingsTest extends ServerTest {

	@Test
	void togglesFlipTheirSettingAndAWoolChoosesTheLanguage() throws IOException {
		String[] settings = { "autoban", "sounds", "nachricht beim joinen", "developer joinen", "benachrichtigungen" };
		// An en_US title that differs from the German one proves the menu reopened in English.
		locale("en_US", "SYSTEM_einstellungen_inventar", "Settings");
		run("join Dev_Example", "perm Dev_Example warnsys.settings");
		String output = run("cmd Dev_Example warn settings");
		for (int i = 0; i < settings.length; i++) {
			// Toggle i sits at slot 22+i and shows its state at 31+i, so clicking sounds at 23
			// changes slot 32.
			has(run("click Dev_Example " + (22 + i), "show Dev_Example"), (31 + i) + ": 1x ENDER_PEARL:0 §fAus");
			assertEquals("false", playerFile("Dev_Example").getString("Settings." + settings[i]), settings[i]);
			has(run("click Dev_Example " + (22 + i), "show Dev_Example"), (31 + i) + ": 1x EYE_OF_ENDER:0 §fAn");
			assertEquals("true", playerFile("Dev_Example").getString("Settings." + settings[i]), settings[i]);
		}
		// The wool's slot is read from the first menu rather than fixed.
		has(run("click Dev_Example " + slotOf(output, "WOOL:0 §3en_US")), "Dev_Example opens \"Settings\"");
		assertEquals("en_US", playerFile("Dev_Example").getString("Settings.language"));
	}
}
