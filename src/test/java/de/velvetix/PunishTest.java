/*
 * Alice, an operator, opens Bob's options and clicks the punishment slots; show then prints his
 * health, fire ticks and effects and whether he is online.
 */
package de.velvetix;

import org.junit.jupiter.api.Test;

class PunishTest extends ServerTest {

	@Test
	void optionsHurtPoisonBurnKillKickAndBan() {
		run("join Alice", "join Bob", "join Carl", "op Alice", "cmd Alice warn", "click Alice 10");
		has(run("click Alice 28", "show Bob"), "Bob: health 10.0, fire ticks 0, effects [], online");
		has(run("click Alice 27", "click Alice 30", "click Alice 29", "show Bob"),
				"Bob: health 0.0, fire ticks 600, effects [POISON 2400 ticks, amplifier 1], online");
		has(run("click Alice 31"), "Bob was kicked: §o+ Begründung hinzufügen");
		// With Bob kicked, slot 10 now holds Carl's head, so the ban goes to Carl through a
		// console /ban.
		has(run("cmd Alice warn", "click Alice 10", "click Alice 32"), "Alice opens \"Carl : Optionen\"",
				"Console dispatches: /ban Carl §o+ Begründung hinzufügen");
	}
}
