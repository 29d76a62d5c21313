// Stand-in for Bukkit's Player: what the plug-in reads and changes, and what the console shows of it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;
	private final World world;
	private final Location location = new Location();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Set<String> permissions = new HashSet<String>();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private boolean op;
	private double health = 20;
	private int fireTicks;
	private Inventory open;
	private String status = "online";

	public Player(String name, UUID uuid, World world) {
		this.name = name;
		this.uuid = uuid;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is stored, unlike Bukkit, which throws IllegalArgumentException for health below
	 * zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * The ticks are only stored and shown, whereas Bukkit sets the player burning.
	 */
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public boolean isOnline() {
		return status.equals("online");
	}

	public void remove() {
		status = "removed";
	}

	public void kickPlayer(String message) {
		status = "kicked: " + message;
		System.out.println(name + " was kicked: " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return open == null ? inventory : open;
	}

	public void openInventory(Inventory inv) {
		open = inv;
		System.out.println(name + " opens " + inv);
	}

	public void closeInventory() {
		open = null;
	}

	@Override
	public String toString() {
		return name + ": health " + health + ", fire ticks " + fireTicks + ", effects " + effects + ", " + status
				+ ", sees " + getOpenInventory();
	}
}
