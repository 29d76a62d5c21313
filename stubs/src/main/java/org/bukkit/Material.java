// Stand-in for Bukkit's Material: the types WarnSystem uses, with Minecraft 1.8's item ids.
package org.bukkit;

public enum Material {
	AIR(0), SKULL_ITEM(397), STAINED_GLASS_PANE(160), MAGMA_CREAM(378), PAPER(339), SLIME_BALL(341),
	IRON_SWORD(267), FLINT_AND_STEEL(259), ENDER_PEARL(368), EYE_OF_ENDER(381), LAVA_BUCKET(327), BUCKET(325),
	RAILS(66), DETECTOR_RAIL(28), BOOK(340), POTION(373), WOOL(35), BARRIER(166), NOTE_BLOCK(25), EMPTY_MAP(395),
	COMMAND(137), SIGN(323);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
