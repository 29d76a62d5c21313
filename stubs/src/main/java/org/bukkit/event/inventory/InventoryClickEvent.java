// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of an inventory, or outside any (no inventory).
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory clicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory clicked, int slot) {
		this.whoClicked = whoClicked;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		if (clicked == null) {
			return null;
		}
		ItemStack item = clicked.getItem(slot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setCurrentItem(ItemStack item) {
		clicked.setItem(slot, item);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
