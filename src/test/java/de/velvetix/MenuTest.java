/*
 * Walks the menus by clicks. A head opens the target's info for Bob and the target's options for
 * Alice, an operator. Slot 7 goes back to the player list and slot 8 closes the menu, which show
 * reports as the own "Inventory". Also covers a click outside, an empty slot and an info page with
 * 19 warns.
 */
package de.velvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

	@Test
	void headsOpenInfoOrOptionsWithBackCloseAndOutsideClicks() throws IOException {
		run("join Alice", "join Bob", "op Alice", "perm Bob warnsys.warnsys");
		warnFile("Alice", 1, 7, "Spam");
		// Info shows the reason and the ID read from Warn #1 ID-7.yml.
		has(run("cmd Bob warn", "click Bob 9"), "Bob opens \"Alice : Info\"", "9: 1x DETECTOR_RAIL:0 §dBegründung der Verwarnung: [§eSpam, , §eWarn-ID:§b 7]");
		has(run("click Bob 7"), "Bob opens \"Alle Spieler(Max. 45)\"");
		has(run("click Bob 8", "show Bob"), "sees \"Inventory\"");
		has(run("cmd Bob warn", "click Bob 9", "click Bob 8", "show Bob"), "sees \"Inventory\"");

		has(run("cmd Alice warn", "click Alice 10"), "Alice opens \"Bob : Optionen\"", "5: 1x STAINED_GLASS_PANE:14 §fVerwarnen");
		has(run("click Alice -1"), "[Alice] " + PREFIX + "Du musst das Inventar anklicken!");
		// Slot 33 of the options is empty, so the click prints nothing.
		assertEquals("", run("click Alice 33"));
		has(run("click Alice 7"), "Alice opens \"Alle Spieler(Max. 45)\"");
		has(run("click Alice 10", "click Alice 8", "show Alice"), "sees \"Inventory\"");

		for (int n = 2; n <= 19; n++) {
			warnFile("Alice", n, n, "Spam");
		}
		// With 19 warn files the reasons run on from slot 9 at least as far as slot 26.
		has(run("cmd Bob warn", "click Bob 9"), "Bob opens \"Alice : Info\"", "§bAlice (§f19 Warns§b)", "26: 1x DETECTOR_RAIL");
	}
}
