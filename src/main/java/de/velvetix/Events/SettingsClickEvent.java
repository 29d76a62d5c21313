package de.velvetix.Events;

import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SettingsClickEvent implements Listener {
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Translator translator = new Translator(Settings.getSetting(p, "language"));
		if(p.getOpenInventory().getTitle().contains(translator.SYSTEM_einstellungen_inventar) && e.getClickedInventory() == null) {
			e.setCancelled(true);
		}
		else if(p.getOpenInventory().getTitle().contains(translator.SYSTEM_einstellungen_inventar) && e.getClickedInventory() != null && e.getClickedInventory() != p.getInventory()) {
			Inventory inv = e.getClickedInventory();
			ItemStack item = e.getCurrentItem();
			//on/off toggle items
			ItemStack an = new ItemStack(Material.EYE_OF_ENDER);
			ItemMeta meta = an.getItemMeta();
			meta.setDisplayName(translator.an);
			an.setItemMeta(meta);
			ItemStack aus = new ItemStack(Material.ENDER_PEARL);
			meta = an.getItemMeta();
			meta.setDisplayName(translator.aus);
			aus.setItemMeta(meta);
			//language
			if(item.getType() == Material.WOOL) {
				meta = item.getItemMeta();
				String locale = meta.getDisplayName().replace("§3", "");
				setLocale(p, locale);
				new Settings(p);
			}
			//autoban
			if(item.getType() == Material.BARRIER) {
				item = inv.getItem(31);
				if(item.getType() == Material.ENDER_PEARL) {
					inv.setItem(31, an);
					setSetting(p, "autoban", true);
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					inv.setItem(31, aus);
					setSetting(p, "autoban", false);
				}
			}
			//sounds
			if(item.getType() == Material.NOTE_BLOCK) {
				item = inv.getItem(32);
				if(item.getType() == Material.ENDER_PEARL) {
					inv.setItem(32, an);
					setSetting(p, "sounds", true);
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					inv.setItem(32, aus);
					setSetting(p, "sounds", false);
				}
			}
			//msg beim joinen
			if(item.getType() == Material.EMPTY_MAP) {
				item = inv.getItem(33);
				if(item.getType() == Material.ENDER_PEARL) {
					inv.setItem(33, an);
					setSetting(p, "nachricht beim joinen", true);
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					inv.setItem(33, aus);
					setSetting(p, "nachricht beim joinen", false);
				}
			}
			//developer joinen
			if(item.getTypeId() == 137) {
				item = inv.getItem(34);
				if(item.getType() == Material.ENDER_PEARL) {
					inv.setItem(34, an);
					setSetting(p, "developer joinen", true);
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					inv.setItem(34, aus);
					setSetting(p, "developer joinen", false);
				}
			}
			//benachrichtigungen
			if(item.getType() == Material.PAPER) {
				item = inv.getItem(35);
				if(item.getType() == Material.ENDER_PEARL) {
					inv.setItem(35, an);
					setSetting(p, "benachrichtigungen", true);
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					inv.setItem(35, aus);
					setSetting(p, "benachrichtigungen", false);
				}
			}
			//beenden
			if(item.getType() == Material.MAGMA_CREAM) {
				p.closeInventory();
			}
		}
	}
	
	public static void setSetting(Player p, String setting, String value) {
		File playerfile = new File("plugins//WarnSystem//Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(playerfile);
		if(playerfile.exists()) {
	    	playercfg.set("Settings."+setting, value);
		    try {
				playercfg.save(playerfile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public static void setSetting(Player p, String setting, boolean value) {
		File playerfile = new File("plugins//WarnSystem//Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(playerfile);
		if(playerfile.exists()) {
	    	playercfg.set("Settings."+setting, value);
		    try {
				playercfg.save(playerfile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public static void setLocale(Player p, String locale) {
		File langfile = new File("plugins//WarnSystem//Locales//"+locale+".yml");
		File playerfile = new File("plugins//WarnSystem//Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(playerfile);
		if(langfile.exists()) {
			playercfg.set("Settings.language", locale);
			try {
				playercfg.save(playerfile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
}
