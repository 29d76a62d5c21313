/*
 * Checks warning a player from Bob's options as Alice, an operator. Slot 35 takes the next chat
 * line as the reason, or *cancel* to leave, and that line is never broadcast. Slot 5 warns, tells
 * both players and writes Warn #N ID-x.yml with the reason. Warns stop at 18 files, and a new warn
 * is numbered after the highest. The second test turns on delete mode with slot 3, deletes one
 * warn by clicking it and turns the mode off again.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class WarnTest extends ServerTest {

	@Test
	void theReasonFromChatGoesWithTheWarnUpTo18Warns() throws IOException {
		run("join Alice", "join Bob", "op Alice", "cmd Alice warn", "click Alice 10");
		has(run("click Alice 35"), "[Alice] " + PREFIX + "Schreibe deine Begründung in den Chat");
		String output = run("chat Alice *cancel*");
		has(output, "[Alice] " + PREFIX + "Begründung verlassen!");
		assertFalse(output.contains("<Alice>"), output);
		// Cancelling leaves the default reason in Alice's own file.
		assertEquals("&o+ Begründung hinzufügen", playerFile("Alice").getString("Reason"));

		output = run("click Alice 35", "chat Alice &cSpam");
		// The reason is stored and shown with & turned into §.
		has(output, "[Alice] " + PREFIX + "Deine neue Begründung ist nun:\n[Alice] §cSpam");
		assertFalse(output.contains("<Alice>"), output);
		// Only one chat line is taken, so later chat goes out normally.
		has(run("chat Alice hallo"), "[Bob] <Alice> hallo");

		has(run("click Alice 5"), "[Bob] " + PREFIX + "Du wurdest verwarnt!", "[Bob] " + PREFIX + "Grund: §e§cSpam",
				"[Alice] " + PREFIX + "Du hast Bob verwarnt!", "Alice opens \"Bob : Optionen\"");
		File[] warns = warnFiles("Bob");
		assertEquals(1, warns.length);
		// The ID is a number the plug-in picks, so only its form is checked.
		assertTrue(warns[0].getName().matches("Warn #1 ID-\\d+\\.yml"), warns[0].getName());
		assertEquals("§cSpam", YamlConfiguration.loadConfiguration(warns[0]).getString("Warning-"));

		for (int n = 2; n <= 18; n++) {
			warnFile("Bob", n, n, "Spam");
		}
		// With 18 files, 1 written by the click and 17 by hand, the cap is reached and no file is
		// added.
		has(run("click Alice 5"), "[Alice] " + PREFIX + "Die maximale Anzahl an Verwarnungen wurde erreicht");
		assertEquals(18, warnFiles("Bob").length);
		// a new warn takes the number after the highest, also once an earlier warn is gone
		warns[0].delete();
		// 17 files are left, with 18 as the highest number, so the new warn is #19.
		run("click Alice 5");
		assertEquals(1, folder("Bob").list((dir, file) -> file.startsWith("Warn #19 ")).length);
	}

	@Test
	void deleteModeListsTheWarnsAndDeletesTheClickedOne() throws IOException {
		run("join Alice", "join Bob", "op Alice");
		warnFile("Bob", 1, 7, "Spam");
		warnFile("Bob", 2, 70, "Flame");
		String output = run("cmd Alice warn", "click Alice 10", "click Alice 3", "show Alice");
		// Slot 3 turns on delete mode, shown by the lava bucket in slot 0, and each warn is listed
		// with its reason and ID.
		has(output, "0: 1x LAVA_BUCKET:0 §9Löschmodus: §aAn", "§eSpam, , §eWarn-ID: §b7,", "§eFlame, , §eWarn-ID: §b70,");

		// a second click on the deleted warn deletes no other
		String slot = "click Alice " + slotOf(output, "§eWarn-ID: §b7,");
		// The clicked slot then holds an item with DAMAGE_ALL 2 and hidden enchantments.
		has(run(slot, "show Alice"), "[Alice] " + PREFIX + "Verwarnung von Bob wurde gelöscht!", "{DAMAGE_ALL=2} [HIDE_ENCHANTS]");
		run(slot);
		File[] left = warnFiles("Bob");
		assertEquals(1, left.length);
		// Only the warn with ID 70 remains.
		assertEquals("Warn #2 ID-70.yml", left[0].getName());

		// A second click on slot 3 ends delete mode and reopens the options with the new count of
		// 1.
		has(run("click Alice 3"), "Alice opens \"Bob : Optionen\"", "0: 1x BUCKET:0 §9Löschmodus: §cAus", "§bBob(§f1 Warn§b)");
	}
}
