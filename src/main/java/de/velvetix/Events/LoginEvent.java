/*
 * Listens for player login and join events: at login it has WarnSystem create the player's file,
 * and at join it swaps the default join message for one specific name-and-UUID pair with a banner
 * sent to every online player.
 */
package de.velvetix.Events;

import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;
import de.velvetix.WarnSystem.WarnSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

@SuppressWarnings("deprecation")
public class LoginEvent implements Listener{

	@EventHandler
	public void onLogin(PlayerLoginEvent e){
		Player p = e.getPlayer();
		// Called for every login, which Bukkit fires before the join event for the same player.
		WarnSystem.createPlayerFile(p);
		if(p.getName().equals("Dev_Example")){
			if(p.getUniqueId().toString().equals("00000000-0000-0000-0000-000000000000")){
				
			}
		}
	}
	
	@EventHandler
	public void onLogin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// The language is the joining player's setting, so every recipient below gets lines in
		// that one language.
		Translator translator = new Translator(Settings.getSetting(p, "language"));
		
		//Beitritt des Entwicklers allen Spielern melden
		if(p.getName().equals("Dev_Example")){
			if(p.getUniqueId().toString().equals("00000000-0000-0000-0000-000000000000")){
				// Both name and UUID must match; the empty join message replaces the default
				// broadcast.
				e.setJoinMessage("");
				// Thirteen empty lines scroll earlier chat up before the banner.
				for(Player t : Bukkit.getOnlinePlayers()){
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					t.sendMessage("");
					// The prefix without its separator sits between two struck-through rules, and
					// the same line closes the banner.
					t.sendMessage("§b§m-------------------§f "+WarnSystem.chatprefix.replace("  §e» §f", "")+" §b§m------------------");
					t.sendMessage("");
					// The placeholders get fixed values, not values from the player.
					t.sendMessage(translator.entwickler_join_line_1.replace("{plugin}", "WarnSystem"));
					t.sendMessage(translator.entwickler_join_line_2.replace("{developer}", "Dev_Example"));
					t.sendMessage("");
					t.sendMessage("§b§m-------------------§f "+WarnSystem.chatprefix.replace("  §e» §f", "")+" §b§m------------------");
					t.sendMessage("");
				}
			}
		}
		
	}
	
}
