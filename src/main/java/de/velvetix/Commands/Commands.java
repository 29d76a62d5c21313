/*
 * Handles the warn system's player-only commands; console senders get false, and players always
 * get true even when no branch matches. Each call builds a Translator from the player's "language"
 * setting and checks a permission before acting, sending no_perm otherwise. With no arguments,
 * /warnlist copies WarnSystem.getPlayerWarns into a YAML top list and sends that file back line by
 * line, and any other command opens the all-player menu. One argument "settings" or two arguments
 * "reload <x>" on the warns/warnsys/warn/warnsystem commands open Settings or call
 * translator.translate.
 */
package de.velvetix.Commands;

import de.velvetix.Settings.Settings;
import de.velvetix.Translation.Translator;
import de.velvetix.WarnSystem.WarnSystem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	int maximal_display_players = 100;//Maximale Anzahl der Angezeigten Spieler für Liste.
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player) sender;
			Translator translator = new Translator(Settings.getSetting(p, "language"));
			if(args.length == 0){
				if(cmd.getName().equalsIgnoreCase("warnlist")){
					if(p.hasPermission("warnsys.topwarns")){
						ArrayList<String> list = WarnSystem.getPlayerWarns();
						ArrayList<String> topwarns = new ArrayList<String>();


						File file = new File("plugins//WarnSystem//TopWarns//toplist.txt");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						for(String s : list){
							// Each entry must have the form "name:count", so "name:3" stores key
							// "name" with value 3; an entry without a colon or with a non-numeric
							// count throws here.
							String[] parts = s.split(":");
							int w = Integer.valueOf(parts[1]);
							cfg.set(parts[0], w);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
						// Reads the saved YAML back as raw text, so each shown line looks like
						// "name: 3" rather than a formatted entry.
						try (Scanner scanner = new Scanner(new File("plugins//WarnSystem//TopWarns//toplist.txt"))) {

								while(scanner.hasNext()){
									String sc = scanner.nextLine().replace(" ", "%");
									topwarns.add(sc.replace("%", " "));
								}

						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						
						p.sendMessage(WarnSystem.chatprefix+translator.warnliste_begrenzter_spieler);
						
						// h counts lines already sent; a file shorter than the limit is sent in
						// full and the loop simply ends.
						int h = 0;
						for(String s : topwarns){
							h = h+1;
							p.sendMessage(WarnSystem.chatprefix+s);
							if(h == maximal_display_players){
								break;
							}
						}
						// The limit notice is sent whether or not the list actually reached the
						// limit.
						p.sendMessage(WarnSystem.chatprefix+translator.die_liste_wurde_auf_bla_spieler_limitiert.replace("{max_players}", maximal_display_players+""));
					}else{
						p.sendMessage(WarnSystem.chatprefix+translator.no_perm);
					}
				}else{
					if(p.hasPermission("warnsys.warnsys")){
						WarnSystem.showAllPlayerMenu(p);
					} else{
						p.sendMessage(WarnSystem.chatprefix+translator.no_perm);
					}
				}
			}
			if(args.length == 1){
				if(cmd.getName().equalsIgnoreCase("warns") || cmd.getName().equalsIgnoreCase("warnsys") || cmd.getName().equalsIgnoreCase("warn") || cmd.getName().equalsIgnoreCase("warnsystem")) {
					if(args[0].equalsIgnoreCase("settings")){
						if(p.hasPermission("warnsys.settings")){
							// Even with the permission, only this one exact player name opens
							// Settings; everyone else gets the coming-soon message.
							if(p.getName().equals("Dev_Example")){
								new Settings(p);
							}else{
								p.sendMessage(WarnSystem.chatprefix+"§cComming Soon!");
							}
						}else{
							p.sendMessage(WarnSystem.chatprefix+translator.no_perm);
						}
					}
				}
			}
			if(args.length == 2){
				if(cmd.getName().equalsIgnoreCase("warns") || cmd.getName().equalsIgnoreCase("warnsys") || cmd.getName().equalsIgnoreCase("warn") || cmd.getName().equalsIgnoreCase("warnsystem")) {
					if(args[0].equalsIgnoreCase("reload")){

						if(p.hasPermission("warnsys.reload")){
							// The reloaded message is read from this same translator after
							// translate(args[1]) has run on it.
							translator.translate(args[1]);
							p.sendMessage(WarnSystem.chatprefix+translator.reloaded);
						}else{
							p.sendMessage(WarnSystem.chatprefix+translator.no_perm);
						}
					}
				}
			}
			return true;
		}
		return false;
	}
	

}
