/*
 * Drives the warn, warnlist and settings/reload commands from the console and matches what the
 * server prints. Each test first joins players and grants permissions, and may write warn files on
 * disk so the plug-in reads them when the command runs. A player without the needed permission
 * gets the no-permission line instead. The settings check shows the answer also depends on who
 * asks: with the same permission, one player gets the settings menu and another only a coming-soon
 * line.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@Test
	void warnCommandsOpenTheMenuOfAllPlayers() throws IOException {
		run("join Alice", "join Bob", "perm Alice warnsys.warnsys");
		// Writes Warn #1 ID-7.yml into Alice's folder, which the menu then counts as her one warn.
		warnFile("Alice", 1, 7, "Spam");
		for (String command : new String[] { "warn", "warns", "warnsys", "warnsystem" }) {
			String output = run("cmd Alice " + command);
			// Slot 4 holds the opener's own head with the warn count, and slots 9 and 10 hold the
			// heads of Alice and Bob.
			has(output, "Alice opens \"Alle Spieler(Max. 45)\"", "4: 1x SKULL_ITEM:3 §bAlice(§f1 Warn§b)",
					"9: 1x SKULL_ITEM:3 §bAlice [§eAnklicken um Spielerinfos einzusehen]", "10: 1x SKULL_ITEM:3 §bBob [");
			// a handled command is no wrong usage
			assertFalse(output.contains("Usage: /"), output);
		}
		// Bob holds no warnsys.warnsys, so the alias is refused.
		has(run("cmd Bob warn"), "[Bob] " + NO_PERM);
	}

	@Test
	void warnlistWritesAndListsEveryPlayersWarns() throws IOException {
		run("join Alice", "join Bob", "perm Alice warnsys.topwarns");
		warnFile("Bob", 1, 7, "Spam");
		// Every joined player is listed with the number of their warn files, including a count of
		// 0.
		has(run("cmd Alice warnlist"), "[Alice] " + PREFIX + "Alice: 0", "[Alice] " + PREFIX + "Bob: 1",
				"[Alice] " + PREFIX + "§aDie Liste wurde auf §e100 §aSpieler limitiert");
		// The same lines are written to toplist.txt under the data folder.
		has(read(new File("plugins/WarnSystem/TopWarns/toplist.txt")), "Alice: 0", "Bob: 1");
		has(run("cmd Bob warnlist"), "[Bob] " + NO_PERM);
	}

	@Test
	void settingsOpenForTheDeveloperAndReloadAnswersInTheLanguage() throws IOException {
		run("join Dev_Example", "join Alice", "join Bob", "perm Dev_Example warnsys.settings", "perm Alice warnsys.settings",
				"perm Alice warnsys.reload");
		has(run("cmd Dev_Example warn settings"), "Dev_Example opens \"Einstellungen\"", "WOOL:0 §3de_DE");
		has(run("cmd Alice warn settings"), "[Alice] " + PREFIX + "§cComming Soon!");
		// en_US.yml is de_DE.yml with only reloaded changed, and the answer shows &a turned into
		// §a.
		locale("en_US", "reloaded", "&aReloaded in English");
		has(run("cmd Alice warn reload en_US"), "[Alice] " + PREFIX + "§aReloaded in English");
		// a text that the file lacks comes from the standard file
		write(new File("plugins/WarnSystem/Locales/old.yml"),
				read(new File("plugins/WarnSystem/Locales/de_DE.yml")).replaceAll("(?m)^reloaded: .*\n", ""));
		has(run("cmd Alice warn reload old"), "[Alice] " + PREFIX + "Reloaded");
		// Both commands run in one call, so each must add its own no-permission line, one right
		// after the other.
		has(run("cmd Bob warn settings", "cmd Bob warn reload en_US"), "[Bob] " + NO_PERM + "\n[Bob] " + NO_PERM);
	}
}
