// Stand-in for Bukkit's SkullMeta: the meta of a head, with the name of its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		// Bukkit returns false for names over 16 characters.
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + " owner " + owner;
	}
}
