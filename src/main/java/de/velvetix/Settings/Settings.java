/*
 * Builds a six-row settings menu for one player and opens it, and reads that player's settings
 * from a YAML file under plugins/WarnSystem/Players. The constructor first reads the player's
 * language through getSetting and picks the menu texts with it. It then covers every slot with
 * filler glass and places language entries from the Locales folder. It also places feature items
 * in row 2 with on/off markers below them in row 3, read through getSettingBoolean. Creating an
 * instance is what shows the menu, because the constructor ends by opening it.
 */
package de.velvetix.Settings;

import de.velvetix.Events.InvClickEvent;
import de.velvetix.Translation.Translator;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Settings {

	
	Player p = null;
	/**
	 * Holds the menu built by the constructor; it is the inventory opened for p at the end.
	 */
	Inventory inv = null;
	
	@SuppressWarnings("deprecation")
	public Settings(Player p)
	{
		this.p = p;
		// When the player file does not exist, getSetting returns the literal string "null", and
		// that string is what reaches the Translator.
		Translator translator = new Translator(Settings.getSetting(p, "language"));
		// 9*6 gives 54 slots, indexed 0 to 53, so slot = row*9 + column with rows 0 to 5.
		this.inv = Bukkit.createInventory(null, 9*6, translator.SYSTEM_einstellungen_inventar);
		
		  ArrayList<String> lore = new ArrayList<>();
		  
		  ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 15);
		  ItemMeta meta = item.getItemMeta();
		  meta.setDisplayName(" ");
		  item.setItemMeta(meta);
		  
		  for(int i = 0; i < 9*6; i++) // Setzt den Glas über das alles.
		  {
		    // The same filler stack goes into every slot first, so any slot not overwritten by a
		    // later setItem stays filler.
		    inv.setItem(i, item);
		  }
		  
		  item = new ItemStack(Material.SIGN);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.sprachen);
		  // One lore list is shared by all items, so it must be cleared before each item to drop
		  // the previous item's lines.
		  lore.clear();
		  lore.add(translator.wähle_eine_sprache_aus);
		  lore.add("");
		  lore.add(translator.um_eine_sprache_hinzuzufügen);
		  lore.add(translator.erstelle_eine_datei_im_ordner);
		  lore.add(translator.pfad_zur_locale_datei);
		  lore.add(translator.kopiere_den_text);
		  lore.add(translator.heraus_anschließend_in_die);
		  lore.add(translator.sprache_übersetzen_und_den_server_reloaden);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  inv.setItem(1, item);
		  
		  item = new ItemStack(Material.MAGMA_CREAM);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.schließen);
		  item.setItemMeta(meta);
		  inv.setItem(8,item);
		  

		  // Placeholder panes mark the twelve language slots: columns 0 to 2 of rows 1 to 4, that
		  // is slots 9-11, 18-20, 27-29 and 36-38.
		  item = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 9);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.freier_sprachslot);
		  item.setItemMeta(meta);
		  
		  inv.setItem((1*9)+0, item); // Erste reihe
		  inv.setItem((1*9)+1, item);
		  inv.setItem((1*9)+2, item);
		  
		  inv.setItem((2*9)+0, item); // Zweite reihe
		  inv.setItem((2*9)+1, item);
		  inv.setItem((2*9)+2, item);
		  
		  inv.setItem((3*9)+0, item); // Dritte reihe
		  inv.setItem((3*9)+1, item);
		  inv.setItem((3*9)+2, item);
		  
		  inv.setItem((4*9)+0, item); // Vierte reihe
		  inv.setItem((4*9)+1, item);
		  inv.setItem((4*9)+2, item);
		  
		
			//Platzfinden für Sprachen
	  		Integer turn = 0;
			File l = new File("plugins//WarnSystem//Locales//");
			File[] locales = l.listFiles();
			// Only regular files count; each one becomes a wool entry named after its file name
			// with ".yml" removed, in the order listFiles returns them.
			for(File locale : locales)
			{
				if(locale.isFile())
				{
					  item = new ItemStack(Material.WOOL);
					  // meta here is still the placeholder pane's meta, renamed and given new lore
					  // for each locale before being applied to the wool.
					  meta.setDisplayName("§3"+locale.getName().replace(".yml", ""));
					  lore.clear();
					  lore.add(translator.anklicken_um_sprache_zu_wählen);
					  meta.setLore(lore);
					  item.setItemMeta(meta);
					  // turn picks the slot as row turn/3+1 and column turn%3, e.g. turn 4 gives
					  // 2*9+1 = 19. From turn 12 on no branch matches, so further files get no
					  // slot while turn keeps counting.
					  if(turn == 0)
						  inv.setItem((1*9)+0, item); 
					  if(turn == 1)
						  inv.setItem((1*9)+1, item); 
					  if(turn == 2)
						  inv.setItem((1*9)+2, item);
					  
					  if(turn == 3)
						  inv.setItem((2*9)+0, item); 
					  if(turn == 4)
						  inv.setItem((2*9)+1, item); 
					  if(turn == 5)
						  inv.setItem((2*9)+2, item);
					  
					  if(turn == 6)
						  inv.setItem((3*9)+0, item); 
					  if(turn == 7)
						  inv.setItem((3*9)+1, item); 
					  if(turn == 8)
						  inv.setItem((3*9)+2, item);
					  
					  if(turn == 9)
						  inv.setItem((4*9)+0, item); 
					  if(turn == 10)
						  inv.setItem((4*9)+1, item); 
					  if(turn == 11)
						  inv.setItem((4*9)+2, item);
					  turn = turn+1;
				}
			}
		  item = new ItemStack(Material.BARRIER);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.automatischer_bann);
		  lore.clear();
		  lore.add(translator.bannt_betroffenen_spieler_automatisch);
		  // The {max_warns} placeholder is filled with the current value of
		  // InvClickEvent.maximale_anzahl_an_warns when the menu is built.
		  lore.add(translator.wenn_die_maximale_anzahl_erreicht_wurde.replace("{max_warns}", ""+InvClickEvent.maximale_anzahl_an_warns));
		  lore.add(translator.diese_einstellung_trifft_dann_zu_wenn);
		  lore.add(translator.der_dem_betroffenen_verwarnt);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  inv.setItem((2*9)+4, item); 
		
		  
		  item = new ItemStack(Material.NOTE_BLOCK);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.sounds);
		  lore.clear();
		  lore.add(translator.die_folgenden_sound);
		  lore.add("");
		  lore.add(translator.anklicken_und_töten);
		  lore.add(translator.öffnen_und_anzünden);
		  lore.add(translator.schließen_und_öffnen);
		  lore.add(translator.warnen_und_verletzen);
		  lore.add(translator.entwarnen_und_kicken);
		  lore.add(translator.bannen_settings);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  // Feature items sit in slots 22 to 26 (row 2, columns 4 to 8); each toggle lies one row
		  // lower, nine slots further.
		  inv.setItem(2*9+5, item);
		  

		  item = new ItemStack(Material.EMPTY_MAP);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.erinnerung_beim_joinen);
		  lore.clear();
		  lore.add(translator.zeigt_dir_bim_joinen);
		  lore.add(translator.wieviele_warns_du_hast);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  inv.setItem(2*9+6, item);
		  
		  
		  item = new ItemStack(Material.COMMAND, 1);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.entwickler_nachricht);
		  lore.clear();
		  lore.add(translator.die_joinnachricht_wird);
		  lore.add(translator.den_entwickler_dieses_plugins);
		  lore.add("");
		  lore.add(translator.unterstütze_den_entwickler);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  inv.setItem(2*9+7, item);
		  
		  item = new ItemStack(Material.PAPER);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.benachrichtigung);
		  lore.clear();
		  lore.add(translator.du_wirst_benachrichtigt);
		  lore.add(translator.wenn_spielerdatei_geändert_wird);
		  lore.add("");
		  lore.add(translator.empfohlen);
		  meta.setLore(lore);
		  item.setItemMeta(meta);
		  inv.setItem(2*9+8, item);

		  
			  
		  ItemStack an = new ItemStack(Material.EYE_OF_ENDER);
		  ItemMeta anmeta = an.getItemMeta();
		  anmeta.setDisplayName(translator.an);
		  an.setItemMeta(anmeta);
		  
		  ItemStack aus = new ItemStack(Material.ENDER_PEARL);
		  ItemMeta ausmeta = an.getItemMeta();
		  ausmeta.setDisplayName(translator.aus);
		  aus.setItemMeta(ausmeta);
		  
		  // A missing player file makes every toggle show as on, since getSettingBoolean then
		  // returns true.
		  if(getSettingBoolean(p, "autoban"))
			  inv.setItem(3*9+4, an); // 3 reihe 4te stelle
		  else
			  inv.setItem(3*9+4, aus); // 3 reihe 4te stelle
		  
		  if(getSettingBoolean(p, "sounds"))
			  inv.setItem(3*9+5, an);
		  else
			  inv.setItem(3*9+5, aus);
		  
		  if(getSettingBoolean(p, "nachricht beim joinen"))
			  inv.setItem(3*9+6, an);
		  else
			  inv.setItem(3*9+6, aus);
		  
		  if(getSettingBoolean(p, "developer joinen"))
			  inv.setItem(3*9+7, an);
		  else
			  inv.setItem(3*9+7, aus);
		  
		  if(getSettingBoolean(p, "benachrichtigungen"))
			  inv.setItem(3*9+8, an);
		  else
			  inv.setItem(3*9+8, aus);
		  
		  item = new ItemStack(Material.BOOK);
		  meta = item.getItemMeta();
		  meta.setDisplayName(translator.benachrichtigung_hinzufügen);
		  item.setItemMeta(meta);
		  // Slot 53 is the last slot, bottom right.
		  inv.setItem(53, item);

		  
		  p.openInventory(inv);
	}
	

	
	/**
	 * Rebuilds the player's file path from name and UUID on each call. If the file exists, it
	 * returns the boolean at Settings.<setting>, which Bukkit's getBoolean gives as false when the
	 * key is absent. If the file does not exist, it returns true.
	 */
	public static boolean getSettingBoolean(Player p, String setting)
	{
		File playerfile = new File("plugins//WarnSystem//Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(playerfile);
		if(playerfile.exists())
		{
			return playercfg.getBoolean("Settings."+setting);
		}
		return true;
	}
	
	
	/**
	 * Same path as getSettingBoolean. An existing file yields the string at Settings.<value>, or
	 * null if the key is absent. A missing file yields the text "null".
	 */
	public static String getSetting(Player p, String value)
	{
		File playerfile = new File("plugins//WarnSystem//Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
		FileConfiguration playercfg = YamlConfiguration.loadConfiguration(playerfile);
		if(playerfile.exists())
		{
			return playercfg.getString("Settings."+value);
		}
		return "null";
	}
}
