// Stand-in for Bukkit's Inventory: a title and numbered slots.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("\"" + title + "\"");
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				s.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return s.toString();
	}
}
