// Stand-in for Bukkit's PotionEffectType: the one effect WarnSystem gives.
package org.bukkit.potion;

public class PotionEffectType {

	/**
	 * Only POISON here; Bukkit has many.
	 */
	public static final PotionEffectType POISON = new PotionEffectType("POISON");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
