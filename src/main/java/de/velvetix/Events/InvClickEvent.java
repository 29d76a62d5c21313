/*
 * Handles clicks in the warn system's chest menus, recognised by titles containing translated
 * names: info and options menus (" : " plus a name), the all-player menu and the settings menu. A
 * click outside the window is blocked with a message; otherwise the clicked item's type or display
 * name picks the action. The info and options menus act on the online player named by the first
 * word of the inventory name: opening a Profiler, killing, burning, kicking, banning, hurting,
 * poisoning, warning, or toggling a delete mode that lists and removes warns. Kick, ban and warn
 * use the Reason that BegruendungsEvent stored in the clicker's own file. Every handled click that
 * passes the empty-slot check is cancelled at the end, so items cannot be taken.
 */
package de.velvetix.Events;

import de.velvetix.Profiler.Profiler;
import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;
import de.velvetix.WarnSystem.WarnSystem;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InvClickEvent implements Listener{
	
	/**
	 * Warning is refused once the target already has this many warns; at 18 the 19th is blocked.
	 */
	public static int maximale_anzahl_an_warns = 18;
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	@EventHandler
	public void onClick(InventoryClickEvent e){

		// Assumes every clicker is a Player; any other HumanEntity would fail this cast.
		Player p = (Player) e.getWhoClicked();
		Translator translator = new Translator(Settings.getSetting(p, "language"));
		// && binds tighter than ||, so each title test is paired with a null clicked inventory,
		// which means a click outside the window.
		if(p.getOpenInventory().getTitle().contains(" : "+translator.SYSTEM_optionen_inventar) && e.getClickedInventory() == null  || p.getOpenInventory().getTitle().contains( " : " +translator.SYSTEM_info_inventar) && e.getClickedInventory() == null || p.getOpenInventory().getTitle().contains(translator.SYSTEM_alle_spieler_inventar) && e.getClickedInventory() == null || p.getOpenInventory().getTitle().contains(translator.SYSTEM_einstellungen_inventar) && e.getClickedInventory() == null ){
			p.sendMessage(WarnSystem.chatprefix+translator.du_musst_das_inventar_anklicken);
			e.setCancelled(true);
			return;
		}
		
		if(p.getOpenInventory().getTitle().contains(" : "+translator.SYSTEM_optionen_inventar) && e.getClickedInventory() != null  || p.getOpenInventory().getTitle().contains( " : " +translator.SYSTEM_info_inventar) && e.getClickedInventory() != null || p.getOpenInventory().getTitle().contains(translator.SYSTEM_alle_spieler_inventar) && e.getClickedInventory() != null  || p.getOpenInventory().getTitle().contains(translator.SYSTEM_einstellungen_inventar) && e.getClickedInventory() != null ){
			ItemStack item = e.getCurrentItem();
			p.getWorld().playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
			// Empty slots return early, which also keeps the getItemMeta calls below from running
			// on air.
			if(item == null || item.getType() == Material.AIR){
				e.setCancelled(true);
				return;
			}
			
			File f = null;
			try {
				f = new File(WarnSystem.filepath + "Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");

			} catch (Exception ex) {
				p.sendMessage(translator.es_ist_ein_fehler_aufgetreten);
				p.sendMessage(translator.datei_konnte_nicht_gefunden_werden);
				return;
			}
			// Loaded from the clicker's file, so Reason here is whatever that moderator last
			// typed, not something tied to the target.
			FileConfiguration playercfg = YamlConfiguration.loadConfiguration(f);
			if(e.getClickedInventory().getName().contains(" : "+translator.SYSTEM_info_inventar)){
				
				// For a name such as "name : Info" the split gives "name" at index 0;
				// Bukkit.getPlayer resolves only online players.
				String[] array = e.getClickedInventory().getName().split(" ");
				Player infoperson = Bukkit.getPlayer(array[0]);
				if(item.getType() == Material.SLIME_BALL){
					WarnSystem.showAllPlayerMenu(p);
				}
				if(item.getType() == Material.MAGMA_CREAM){
					p.getWorld().playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
					p.closeInventory();
				}
				// Type ID 397 is the same item whose meta the all-player branch casts to
				// SkullMeta, so clicking the head opens the target's profile.
				if(item.getTypeId() == 397){
					new Profiler(infoperson, p);
				}
			}
			if(e.getClickedInventory().getName().contains(" : "+translator.SYSTEM_optionen_inventar)){
				
				String[] array = e.getClickedInventory().getName().split(" ");
				Player infoperson = Bukkit.getPlayer(array[0]);
				if(item.getType() == Material.SLIME_BALL){
					WarnSystem.showAllPlayerMenu(p);
				}
				if(item.getType() == Material.MAGMA_CREAM){
					p.getWorld().playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
					p.closeInventory();
				}

				if(item.getType() == Material.IRON_SWORD) {
					infoperson.setHealth(0);
				}
				if(item.getType() == Material.FLINT_AND_STEEL) {
					// 20*30 ticks is 30 seconds at the server's 20 ticks per second.
					infoperson.setFireTicks(20*30);
				}
				if(item.getType() == Material.ENDER_PEARL) {
					infoperson.remove();
					infoperson.kickPlayer(playercfg.getString("Reason").replace("&", "§"));
				}
				if(item.getType() == Material.EYE_OF_ENDER) {
					infoperson.remove();
					ConsoleCommandSender cs = Bukkit.getServer().getConsoleSender();
					// Bans by running "ban <name> <reason>" as the console, so the effect depends
					// on whatever ban command the server has registered.
					cs.getServer().dispatchCommand(cs, "ban "+infoperson.getName()+" "+playercfg.getString("Reason").replace("&", "§"));
				}
				// Named actions are matched by display name against translator strings, so menu
				// items must be built with the same language.
				if(item.getItemMeta().getDisplayName().equals(translator.verletzen)){
					if(infoperson.getHealth() >= 1){
						// Halves current health only when it is at least 1, e.g. 20 becomes 10;
						// the hurt sound is played to every online player at the target's
						// location.
						infoperson.setHealth(infoperson.getHealth()/2);
						for(Player t : Bukkit.getOnlinePlayers()){
							t.getWorld().playSound(infoperson.getLocation(), Sound.HURT_FLESH, 1, 1);
						}
					}
				}
				if(item.getItemMeta().getDisplayName().equals(translator.vergiften)){
					// 20*120 ticks is 120 seconds of poison, and amplifier 1 means level II.
					infoperson.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20*120, 1));
				}
				if(item.getTypeId() == 397){
					new Profiler(infoperson, p);
				}
				if(item.getItemMeta().getDisplayName().equals(translator.SYSTEM_begründung_der_verwarnung)){
					//Begründung der Verwarnung
					ItemStack lavaCheck = e.getClickedInventory().getItem(0);
					// Removal happens only in delete mode, which the entwarnen toggle marks by
					// putting a lava bucket in slot 0.
					if(lavaCheck.getType() == Material.LAVA_BUCKET){

						String[] parts = item.getItemMeta().getLore().get(2).split(" ");
						int warnid = Integer.valueOf(parts[1].replace("§b", ""));
						WarnSystem.unwarn(infoperson, warnid);
						p.sendMessage(WarnSystem.chatprefix+translator.verwarnung_von_bla_wurde_gelöscht.replace("{player}", infoperson.getName()));
						
						// The hidden enchantment makes the removed warn glow as a visual mark,
						// without showing enchantment text.
						ItemMeta meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
						meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
						item.setItemMeta(meta);
						e.setCurrentItem(item);
						
					}
				}
				if(item.getType() == Material.BOOK){
					// The membership check keeps repeated book clicks from adding the player to
					// the chat capture list twice.
					if(!BegruendungsEvent.begründer.contains(p)){
						BegruendungsEvent.begründer.add(p);
						p.sendMessage(WarnSystem.chatprefix+translator.begründung_in_den_chat_schreiben);
						p.sendMessage(WarnSystem.chatprefix+translator.begründung_beenden_mit_cancel);
					}
				}
				if(item.getItemMeta().getDisplayName().equals(translator.SYSTEM_warnen)){
					//Warnen
					if(WarnSystem.getWarnCount(infoperson) >= maximale_anzahl_an_warns){
						p.sendMessage(WarnSystem.chatprefix+translator.die_maximale_anzahl_an_verwarnungen_wurde_erreicht);
						e.setCancelled(true);
						return;
					}
					// The Profiler is reopened afterwards so the menu reflects the new warn.
					WarnSystem.warn(infoperson, playercfg.getString("Reason").replace("&", "§"));
					p.sendMessage(WarnSystem.chatprefix+translator.du_hast_bla_verwarnt.replace("{player}", infoperson.getName()));
					p.sendMessage(WarnSystem.chatprefix+translator.grund+playercfg.getString("Reason").replace("&", "§"));
					new Profiler(infoperson, p);
				}
				if(item.getItemMeta().getDisplayName().equals(translator.SYSTEM_entwarnen)){
					//Entwarnen
					ItemStack lavaCheck = e.getClickedInventory().getItem(0);
					// Without a lava bucket in slot 0 this click turns delete mode on; with one,
					// it turns it off.
					if(lavaCheck.getType() != Material.LAVA_BUCKET){
						Inventory inv = e.getClickedInventory();
						item = new ItemStack(Material.LAVA_BUCKET);

						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(translator.löschmodus_an);
						item.setItemMeta(meta);
						
						inv.setItem(0, item);
						//Verwarnungen des Spielers laden
						File file = new File(WarnSystem.filepath + "Players//"+infoperson.getName()+"="+infoperson.getUniqueId().toString()+"//");
						ArrayList<String> lore = new ArrayList<String>();
						// Slots 9 to 17 are first reset to free-slot rails, and warn items are
						// then written over them in order.
						for(int i = 9; i < 18; i++){
							item = new ItemStack(Material.RAILS);
							meta = item.getItemMeta();
							meta.setDisplayName(translator.freier_warnslot);
							item.setItemMeta(meta);
							inv.setItem(i, item);
						}
						int slot = 9;
						for(File fi : file.listFiles()){
							// Only files whose name contains "Warn #" count; the ID is the text
							// after the first "-" minus ".yml", e.g. "x-5.yml" gives "5". Writing
							// stops before slot 24, so at most 15 warns appear and slots past 17
							// are filled with no rail underneath.
							if(fi.isFile() && fi.getName().contains("Warn #")){
								if(slot >= 24) break;
								array = fi.getName().split("-");
								FileConfiguration cfg = YamlConfiguration.loadConfiguration(fi);
								ItemStack warnItem = new ItemStack(Material.DETECTOR_RAIL);
								meta = warnItem.getItemMeta();
								meta.setDisplayName(translator.SYSTEM_begründung_der_verwarnung);
								lore.clear();
								lore.add("§e"+cfg.getString(translator.warngrund_in_warn_datei));
								lore.add("");
								lore.add("§eWarn-ID: §b"+array[1].replace(".yml", ""));
								lore.add("");
								lore.add("");
								lore.add(translator.anklicken_zum_entfernen);
								meta.setLore(lore);
								warnItem.setItemMeta(meta);
								inv.setItem(slot, warnItem);
								slot = slot+1;
							}
						}
					}else{
						Inventory inv = e.getClickedInventory();
						item = new ItemStack(Material.BUCKET);

						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(translator.löschmodus_aus);
						item.setItemMeta(meta);
						
						inv.setItem(0, item);
						// Reopening the Profiler rebuilds the normal view after delete mode is
						// switched off.
						new Profiler(infoperson, p);
					}
				}
			}
			// This menu is matched with equals on the exact translated title, unlike the contains
			// checks above.
			if(e.getClickedInventory().getName().equals(translator.SYSTEM_alle_spieler_inventar)){
				if(item.getType() == Material.MAGMA_CREAM){
					p.getWorld().playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
					p.closeInventory();
				}
				if(item.getTypeId() == 397){
					SkullMeta meta = (SkullMeta) item.getItemMeta();
					// The head's owner name is looked up among online players to choose whose
					// profile to open.
					Player infop = Bukkit.getPlayer(meta.getOwner());
					new Profiler(infop, p);
				}
			}
			e.setCancelled(true);
		}
		
	}
	
}
