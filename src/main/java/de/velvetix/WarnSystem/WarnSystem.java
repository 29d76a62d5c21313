/*
 * Runs as the Bukkit plugin's main class. On enable it connects MySQL, makes sure the locale file
 * exists, prepares data for online players, registers the listeners and binds five command names
 * to Commands executors. Warnings are plain files: each player owns a directory named "name=uuid"
 * under Players, and each warning is a YAML file named "Warn #n ID-k.yml" that holds the reason.
 * Counts come from counting those files. A name-to-UUID YAML library is written by
 * createPlayerFile and read by getUUID.
 */
package de.velvetix.WarnSystem;

import de.velvetix.Commands.Commands;
import de.velvetix.Events.BegruendungsEvent;
import de.velvetix.Events.InvClickEvent;
import de.velvetix.Events.LoginEvent;
import de.velvetix.Events.SettingsClickEvent;
import de.velvetix.MySQL.MySQL;
import de.velvetix.MySQL.MySQLServerInfos;
import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WarnSystem extends JavaPlugin {
	
	/**
	 * Prepended to the chat messages sent by warn; the § sequences are Minecraft colour codes.
	 */
	public static String chatprefix = "§fWarnSystem  §e» §f";
	public static String filepath = "plugins//WarnSystem//";
	
	/**
	 * Selects Locales/<lang>.yml at startup and is the locale given to newly created players.
	 */
	public static String lang = "de_DE";

	public void onEnable() {
		Translator t = new Translator(lang);
		MySQL.connect();
		if (MySQL.isConnected()) {
			MySQLServerInfos.create();
			// The server info row is written only when isIpExists reports false, so repeated
			// enables do not rewrite it.
			if (!MySQLServerInfos.isIpExists()) {
				MySQLServerInfos.update();
			}
		}
		File f = new File("plugins//WarnSystem//Locales//" + lang + ".yml");
		if (!f.exists()) {
			// saveResource copies the bundled locale out of the jar without overwriting, so an
			// edited copy on disk is kept.
			saveResource("Locales/" + lang + ".yml", false);
		}
		// Checked again after the copy attempt so translate only runs when the file is actually
		// present.
		if (f.exists()) {
			t.translate(lang);
		}
		// Players already online when the plugin enables get their data file and library entry
		// here.
		for (Player all : Bukkit.getOnlinePlayers()) {
			createPlayerFile(all);
		}
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new InvClickEvent(), this);
		pm.registerEvents(new BegruendungsEvent(), this);
		pm.registerEvents(new LoginEvent(), this);
		pm.registerEvents(new SettingsClickEvent(), this);
		// Every alias gets its own Commands instance.
		getCommand("warnsys").setExecutor(new Commands());
		getCommand("warnsystem").setExecutor(new Commands());
		getCommand("warns").setExecutor(new Commands());
		getCommand("warn").setExecutor(new Commands());
		getCommand("warnlist").setExecutor(new Commands());
	}

	public void onDisable() {
		MySQL.disconnect();
	}
	public static void sendOut(String message) {
		System.out.print("WarnSystem - " + message);
	}
	
	/**
	 * Stores the player's name as key and UUID as value, replacing any earlier entry for the same
	 * name; the file is YAML despite its .txt extension.
	 */
	public static void addUUIDToLibrary(Player p) {
		File file = new File("plugins//WarnSystem//UUID Library//library.txt");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(p.getName(), p.getUniqueId().toString());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the name has no library entry.
	 */
	public static String getUUID(Player p) {
		File file = new File("plugins//WarnSystem//UUID Library//library.txt");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString(p.getName());
	}
	 /**
	  * Produces one "name:count" entry per player directory, taking the name from the text before
	  * the first "="; for example, "Steve=abc" holding two "Warn #" files gives "Steve:2". Plain
	  * files in Players are skipped.
	  */
	 public static ArrayList<String> getPlayerWarns() {
		 ArrayList<String> list = new ArrayList<String>();
		 File playerfiles = new File(filepath + "Players//");
		 File[] players = playerfiles.listFiles();
		 for (File f : players) {
			 int warns = 0;
			 String player = "";
			 if (f.isDirectory()) {
				 File file = new File(filepath + "Players//" + f.getName());
				 String fname = f.getName();
				 String[] array = fname.split("=");
				 player = array[0];
				 for (File fi : file.listFiles()) {
					 if (fi.isFile()) {
						 if (fi.getName().contains("Warn #")) {
							 warns++;
						 }
					 }
				 }
				 list.add(player + ":" + warns);
			 }
		 }
		 return list;
	 }
	public static int getWarnCount(Player p) {
		// The directory is built from the library UUID, not getUniqueId, so it relies on
		// addUUIDToLibrary having run for this player.
		File warnfiles = new File(filepath + "Players//" + p.getName() + "=" + getUUID(p) + "//");
		int warns = 0;
		for (File f : warnfiles.listFiles()) {
			if (f.isFile()) {
				if (f.getName().contains("Warn #")) {
					warns++;
				}
			}
		}
		return warns;
	}
	/**
	 * The new number is the highest existing number plus one, not the file count. "Warn #2
	 * ID-55.yml" splits on spaces to "#2", which parses to 2. With #1 deleted and #2 left, the
	 * next warning is #3.
	 */
	public static void warn(Player p, String reason) {
		Translator t = new Translator(Settings.getSetting(p, "language"));
		File file = new File(filepath + "Players//" + p.getName() + "=" + p.getUniqueId().toString() + "//");
		int warns = 0;
		for (File f : file.listFiles()) {
			if (f.isFile()) {
				if (f.getName().contains("Warn #")) {
					warns = Math.max(warns, Integer.valueOf(f.getName().split(" ")[1].replace("#", "")));
				}
			}
		}
		warns++;
		Random r = new Random();
		// The random suffix, from 0 to 999999998, is the ID that unwarn matches against.
		file = new File(filepath + "Players//" + p.getName() + "=" + p.getUniqueId().toString() + "//Warn #" + warns + " ID-" + r.nextInt(999999999) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The key is a translated string, so its text depends on the warned player's language
		// setting.
		cfg.set(t.warngrund_in_warn_datei, reason);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendMessage(chatprefix + t.du_wurdest_verwarnt);
		p.sendMessage(chatprefix + t.grund + " §e" + reason);
	}
	/**
	 * Deletes the first warning file whose name ends in "ID-<warnid>.yml" and stops there. If
	 * nothing matches, no file changes.
	 */
	public static void unwarn(Player p, int warnid) {
		File file = new File(filepath + "Players//" + p.getName() + "=" + p.getUniqueId().toString() + "//");
		for (File f : file.listFiles()) {
			if (f.isFile()) {
				if (f.getName().contains("Warn #")) {
					if (f.getName().endsWith("ID-" + warnid + ".yml")) {
						f.delete();
						break;
					}
				}
			}
		}
	}
	/**
	 * Builds a 54-slot chest view: a top row of controls plus heads of online players, with the
	 * viewer's own warning count shown in slot 4.
	 */
	public static void showAllPlayerMenu(Player p) {
		Translator t = new Translator(Settings.getSetting(p, "language"));
		File f = null;
		try {
			f = new File(filepath + "Players//" + p.getName() + "=" + p.getUniqueId().toString() + "//");
		}catch(Exception ex) {
			p.sendMessage(t.es_ist_ein_fehler_aufgetreten);
			p.sendMessage(t.datei_konnte_nicht_gefunden_werden);
			return;
		}
		YamlConfiguration.loadConfiguration(f);
		Inventory inv = Bukkit.createInventory(null, 54, t.SYSTEM_alle_spieler_inventar);
		// Heads start at slot 9, below the control row.
		int slotcount = 9;
		for (Player all : Bukkit.getOnlinePlayers()) {
			// When slot 45 is reached, that head is placed and the loop ends, so heads occupy
			// slots 9 through 45.
			if (slotcount != 45) {
				ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (byte) 3);
				SkullMeta sm = (SkullMeta) skull.getItemMeta();
				sm.setOwner(all.getName());
				sm.setDisplayName("§b" + all.getName());
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(t.anklicken_um_spielerinfos_anzusehen);
				sm.setLore(lore);
				skull.setItemMeta(sm);
				inv.setItem(slotcount, skull);
				slotcount++;
			}else {
				ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (byte) 3);
				SkullMeta sm = (SkullMeta) skull.getItemMeta();
				sm.setOwner(all.getName());
				sm.setDisplayName("§b" + all.getName());
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(t.anklicken_um_spielerinfos_anzusehen);
				sm.setLore(lore);
				skull.setItemMeta(sm);
				inv.setItem(slotcount, skull);
				break;
			}
		}
		// Skull is built here but never placed in the inventory
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (byte) 3);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner("__SampleHead__");
		sm.setDisplayName("§b" + "__SampleHead__");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(t.anklicken_um_spielerinfos_anzusehen);
		sm.setLore(lore);
		skull.setItemMeta(sm);
		// Fills slots 0 to 7 with black panes; slots 0 and 4 are overwritten further down, and
		// slot 8 gets the close item.
		for (int slot = 0; slot < 8; slot++) {
			ItemStack Item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) 15);
			ItemMeta M = Item.getItemMeta();
			M.setDisplayName(" ");
			Item.setItemMeta(M);
			inv.setItem(slot, Item);
		}
		int warns = 0;
		// Counts the same way as getWarnCount, but this directory uses getUniqueId.
		for (File file : f.listFiles()) {
			if (file.isFile()) {
				if (file.getName().contains("Warn #")) {
					warns++;
				}
			}
		}
		skull = new ItemStack(Material.SKULL_ITEM, 1, (byte) 3);
		sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner(p.getName());
		// The singular "Warn" is used only when the count is exactly 1.
		if (warns == 1) {
			sm.setDisplayName("§b" + p.getName() + "(§f" + warns + " Warn§b)");
		}else {
			sm.setDisplayName("§b" + p.getName() + "(§f" + warns + " Warns§b)");
		}
		skull.setItemMeta(sm);
		inv.setItem(4, skull);
		ItemStack Item = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta M = Item.getItemMeta();
		M.setDisplayName(t.schließen);
		Item.setItemMeta(M);
		inv.setItem(8, Item);
		Item = new ItemStack(Material.PAPER);
		M = Item.getItemMeta();
		M.setDisplayName(t.warnsystem_commands);
		// The lore list still holds the sample head's line, so it is cleared before the command
		// list is added.
		lore.clear();
		lore.add("§e/warnsys <settings:reload>");
		lore.add("§e/warnsystem <settings:reload>");
		lore.add("§e/warns <settings:reload>");
		lore.add("§e/warn <settings:reload>");
		lore.add("§e/warnlist");
		M.setLore(lore);
		Item.setItemMeta(M);
		inv.setItem(0, Item);
		p.getWorld().playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
		p.openInventory(inv);
	}
	public static void createPlayerFile(Player p) {
		Translator t = new Translator(Settings.getSetting(p, "language"));
		// The data file sits inside the player's directory and shares its "name=uuid" name;
		// defaults are written only when it is missing, so existing settings survive.
		File file = new File(filepath + "//Players//" + p.getName() + "=" + p.getUniqueId().toString() + "//" + p.getName() + "=" + p.getUniqueId() + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (!file.exists()) {
			int warnCount = 0;
			boolean enabled = true;
			cfg.set("Warns ==", warnCount);
			cfg.set("Reason", t.standart_reason);
			cfg.set("Settings.autoban", enabled);
			cfg.set("Settings.sounds", enabled);
			cfg.set("Settings.nachricht beim joinen", enabled);
			cfg.set("Settings.developer joinen", enabled);
			cfg.set("Settings.benachrichtigungen", enabled);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only newly created players get the plugin's default language as their locale.
			SettingsClickEvent.setLocale(p, lang);
		}
		// Runs on every call, so a player who changed name gets the new name mapped as well.
		addUUIDToLibrary(p);
	}
}
