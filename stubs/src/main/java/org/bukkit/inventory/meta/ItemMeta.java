// Stand-in for Bukkit's ItemMeta: display name, lore, enchants and flags of an item.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	/**
	 * The level restriction flag is ignored and true is always returned, unlike Bukkit, which
	 * rejects out-of-range levels without the flag and reports whether the meta changed.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
		return true;
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.add(flag);
		}
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return displayName + " " + (lore == null ? "[]" : lore) + (enchants.isEmpty() ? "" : " " + enchants)
				+ (flags.isEmpty() ? "" : " " + flags);
	}
}
