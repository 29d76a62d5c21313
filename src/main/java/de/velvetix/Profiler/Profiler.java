package de.velvetix.Profiler;

import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;
import de.velvetix.WarnSystem.WarnSystem;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Profiler {
	
	Player infoperson = null;
	Player infogetter = null;
	Inventory inv = null;
	ArrayList<String> lore = new ArrayList<String>();
	
	@SuppressWarnings("deprecation")
	public Profiler(Player infoperson, Player infogetter) {
		this.infoperson = infoperson;
		this.infogetter = infogetter;
		Translator translator = new Translator(Settings.getSetting(infogetter, "language"));
		if(infogetter.isOp() || infogetter.hasPermission("warnsys.admininfo")) {
			admin();
		}
		else {
			
			int warn = 0;
			File file = null;
			try {
				file = new File(WarnSystem.filepath + "Players//" + infoperson.getName() + "=" + infoperson.getUniqueId().toString() + "//");
			}catch(Exception ex) {
				infogetter.sendMessage(translator.es_ist_ein_fehler_aufgetreten);
				infogetter.sendMessage(translator.datei_konnte_nicht_gefunden_werden);
				return;
			}
			this.inv = Bukkit.createInventory(null, 27, infoperson.getName() + " : " + translator.SYSTEM_info_inventar);
			
			//Füllglas
			for(int in = 0; in < 8; in++) {
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
				ItemMeta m = item.getItemMeta();
				m.setDisplayName(" ");
				item.setItemMeta(m);
				inv.setItem(in, item);
			}
			
			ItemStack item = new ItemStack(Material.SLIME_BALL);
			ItemMeta m = item.getItemMeta();
			m.setDisplayName(translator.SYSTEM_zurück);
			item.setItemMeta(m);
			inv.setItem(7, item);
			
			item = new ItemStack(Material.MAGMA_CREAM);
			m = item.getItemMeta();
			m.setDisplayName(translator.schließen);
			item.setItemMeta(m);
			inv.setItem(8, item);
			
			//füllglas 2
			for(int i = 9; i < 27; i++) {
				item = new ItemStack(Material.RAILS);
				m = item.getItemMeta();
				m.setDisplayName(translator.freier_warnslot);
				item.setItemMeta(m);
				this.inv.setItem(i, item);
			}
			
			FileConfiguration cfg;
			ItemStack warnItem;
			int slot = 9;
			for(File fi : file.listFiles()) {
				if(fi.isFile() && fi.getName().contains("Warn #")) {
					warn++;
					if(warn <= 18) {
						String[] array = fi.getName().split("-");
						cfg = YamlConfiguration.loadConfiguration(fi);
						warnItem = new ItemStack(Material.DETECTOR_RAIL);
						m = warnItem.getItemMeta();
						m.setDisplayName(translator.SYSTEM_begründung_der_verwarnung);
						this.lore.clear();
						this.lore.add("§e" + cfg.getString(translator.warngrund_in_warn_datei));
						this.lore.add("");
						this.lore.add("§eWarn-ID:§b " + array[1].replace(".yml", ""));
						m.setLore(this.lore);
						warnItem.setItemMeta(m);
						inv.setItem(slot, warnItem);
						slot++;
					}
				}
			}
			
			ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta smeta = (SkullMeta) skull.getItemMeta();
			smeta.setOwner(infoperson.getName());
			smeta.setDisplayName("§b" + infoperson.getName() + " (§f" + warn + " Warns§b)");
			this.lore.clear();
			this.lore.add("");
			this.lore.add(translator.anklicken_zum_neuladen);
			smeta.setLore(this.lore);
			skull.setItemMeta(smeta);
			this.inv.setItem(4, skull);
			
			infogetter.openInventory(this.inv);
		}
		
	}
	
	@SuppressWarnings("deprecation")
	public void admin() {
		Translator translator = new Translator(Settings.getSetting(infogetter, "language"));
		int warn = 0;
		File file = null;
		File f = null;
		try {
			file = new File(WarnSystem.filepath + "Players//" + infoperson.getName() + "=" + infoperson.getUniqueId().toString() + "//");
		}catch(Exception ex) {
			infogetter.sendMessage(translator.es_ist_ein_fehler_aufgetreten);
			infogetter.sendMessage(translator.datei_konnte_nicht_gefunden_werden);
			return;
		}
		try {
			f = new File(WarnSystem.filepath + "Players//" + infogetter.getName() + "=" + infogetter.getUniqueId().toString() + "//" + infogetter.getName() + "=" + infogetter.getUniqueId().toString() + ".yml");
		}catch(Exception ex) {
			infogetter.sendMessage(translator.es_ist_ein_fehler_aufgetreten);
			infogetter.sendMessage(translator.datei_konnte_nicht_gefunden_werden);
			return;
		}
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(f);
		this.inv = Bukkit.createInventory(null, 36, infoperson.getName() + " : " + translator.SYSTEM_optionen_inventar);
		
		//Füllglas
		for(int in = 0; in < 8; in++) {
			ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
			ItemMeta m = item.getItemMeta();
			m.setDisplayName(" ");
			item.setItemMeta(m);
			inv.setItem(in, item);
		}
		
		ItemStack item = new ItemStack(Material.SLIME_BALL);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(translator.SYSTEM_zurück);
		item.setItemMeta(m);
		inv.setItem(7, item);
		
		item = new ItemStack(Material.MAGMA_CREAM);
		m = item.getItemMeta();
		m.setDisplayName(translator.schließen);
		item.setItemMeta(m);
		inv.setItem(8, item);
		
		//füllglas 2
		for(int i = 9; i < 27; i++) {
			item = new ItemStack(Material.RAILS);
			m = item.getItemMeta();
			m.setDisplayName(translator.freier_warnslot);
			item.setItemMeta(m);
			this.inv.setItem(i, item);
		}
		
		FileConfiguration cfg;
		ItemStack warnItem;
		int slot = 9;
		for(File fi : file.listFiles()) {
			if(fi.isFile() && fi.getName().contains("Warn #")) {
				warn++;
				if(warn <= 18) {
					String[] array = fi.getName().split("-");
					cfg = YamlConfiguration.loadConfiguration(fi);
					warnItem = new ItemStack(Material.DETECTOR_RAIL);
					m = warnItem.getItemMeta();
					m.setDisplayName(translator.SYSTEM_begründung_der_verwarnung);
					this.lore.clear();
					this.lore.add("§e" + cfg.getString(translator.warngrund_in_warn_datei));
					this.lore.add("");
					this.lore.add("§eWarn-ID:§b " + array[1].replace(".yml", ""));
					m.setLore(this.lore);
					warnItem.setItemMeta(m);
					inv.setItem(slot, warnItem);
					slot++;
				}
			}
		}
		
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta smeta = (SkullMeta) skull.getItemMeta();
		smeta.setOwner(infoperson.getName());
		if(warn == 1) {
			smeta.setDisplayName("§b" + infoperson.getName() + "(§f" + warn + " Warn§b)");
		}
		else {
			smeta.setDisplayName("§b" + infoperson.getName() + "(§f" + warn + " Warns§b)");
		}
		this.lore.clear();
		this.lore.add("");
		this.lore.add(translator.anklicken_zum_neuladen);
		smeta.setLore(this.lore);
		skull.setItemMeta(smeta);
		this.inv.setItem(4, skull);
		
		//entwarnen
		item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		m = item.getItemMeta();
		m.setDisplayName(translator.SYSTEM_entwarnen);
		item.setItemMeta(m);
		inv.setItem(3, item);
		
		//warnen
		item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		m = item.getItemMeta();
		m.setDisplayName(translator.SYSTEM_warnen);
		item.setItemMeta(m);
		inv.setItem(5, item);
		
		//grund
		item = new ItemStack(Material.BOOK);
		m = item.getItemMeta();
		m.setDisplayName(translator.aktuelle_begründung);
		this.lore.clear();
		this.lore.add("§o"+playercfg.getString("Reason").replace("&", "§"));
		m.setLore(this.lore);
		item.setItemMeta(m);
		inv.setItem(35, item);
		
		//vergiften
		item = new ItemStack(Material.POTION, 1, (short) 68);
		m = item.getItemMeta();
		m.setDisplayName(translator.vergiften);
		item.setItemMeta(m);
		inv.setItem(27, item);
		
		//verletzen
		item = new ItemStack(Material.POTION, 1, (short) 44);
		m = item.getItemMeta();
		m.setDisplayName(translator.verletzen);
		item.setItemMeta(m);
		inv.setItem(28, item);
		
		//töten
		item = new ItemStack(Material.IRON_SWORD);
		m = item.getItemMeta();
		m.setDisplayName(translator.töten);
		m.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(m);
		inv.setItem(29, item);
		
		//anbrennen
		item = new ItemStack(Material.FLINT_AND_STEEL);
		m = item.getItemMeta();
		m.setDisplayName(translator.anbrennen);
		this.lore.clear();
		this.lore.add("§c30 "+translator.sekunden);
		m.setLore(this.lore);
		item.setItemMeta(m);
		inv.setItem(30, item);
		
		//kick
		item = new ItemStack(Material.ENDER_PEARL);
		m = item.getItemMeta();
		m.setDisplayName(translator.kicken);
		item.setItemMeta(m);
		inv.setItem(31, item);
		
		//ban
		item = new ItemStack(Material.EYE_OF_ENDER);
		m = item.getItemMeta();
		m.setDisplayName(translator.bannen);
		item.setItemMeta(m);
		inv.setItem(32, item);
		
		//löschmodus aus(delmodus)
		item = new ItemStack(Material.BUCKET);
		m = item.getItemMeta();
		m.setDisplayName(translator.löschmodus_aus);
		item.setItemMeta(m);
		inv.setItem(0, item);
		
		infogetter.openInventory(inv);
	}

}
