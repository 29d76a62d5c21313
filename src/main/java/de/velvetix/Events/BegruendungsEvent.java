/*
 * Captures the next chat message of each player in begründer as a warn reason and stores it under
 * "Reason" in that player's own YAML file. The chat event is cancelled so the text is not
 * broadcast, and the player leaves the list, so only one message is taken. Typing "*cancel*" (any
 * case) leaves the list without saving. InvClickEvent adds players when they click the book item
 * and later reads "Reason" back for warn, kick and ban.
 */
package de.velvetix.Events;

import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;
import de.velvetix.WarnSystem.WarnSystem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class BegruendungsEvent implements Listener{


	/**
	 * Synchronized because the async chat handler reads and removes from this list off the main
	 * thread, while InvClickEvent adds to it from click events.
	 */
	public static List<Player> begründer = Collections.synchronizedList(new ArrayList<Player>());
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		Translator translator = new Translator(Settings.getSetting(p, "language"));
		
		String msg = e.getMessage();
		if(begründer.contains(p)){
			if(!msg.equalsIgnoreCase("*cancel*")){

				// The path is built from the chatting player's own name and UUID, so the reason
				// belongs to the moderator who typed it, not to any target.
				File file = new File(WarnSystem.filepath + "Players//"+p.getName()+"="+p.getUniqueId().toString()+"//"+p.getName()+"="+p.getUniqueId().toString()+".yml");
				FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				cfg.set("Reason", msg);
				try {
					cfg.save(file);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				e.setCancelled(true);
				begründer.remove(p);
				p.sendMessage(WarnSystem.chatprefix+translator.deine_begründung_ist_nun);
				// Only the echo turns & into § colour codes; the saved Reason keeps the raw &
				// text, and readers convert it themselves.
				p.sendMessage(msg.replace("&", "§"));
			}else{
				begründer.remove(p);
				p.sendMessage(WarnSystem.chatprefix+translator.begründung_verlassen);
				e.setCancelled(true);
			}
		}
		
	}

	
	
}
