// Stand-in for Bukkit's Server and a Minecraft server: loads the plug-in that plugin.yml names, enables it and
// takes typed player actions from the console until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private static final String ACTIONS = "join NAME [UUID] | op NAME | perm NAME NODE | cmd NAME COMMAND ARGS... | "
			+ "click NAME SLOT | chat NAME TEXT | show NAME | stop";

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.start();
		System.out.println("Actions: " + ACTIONS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
	}

	public void start() throws Exception {
		Bukkit.server = this;
		plugin = JavaPlugin.load(Server.class.getClassLoader().getResource("plugin.yml"));
		plugin.onEnable();
		System.out.println("Enabled " + plugin.getName());
	}

	public void stop() {
		plugin.onDisable();
	}

	public void handle(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w.length < 2) {
				System.out.println("Actions: " + ACTIONS);
			} else if (w[0].equals("join")) {
				join(w[1], w.length > 2 ? UUID.fromString(w[2])
						: UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8)));
			} else if (w[0].equals("show")) {
				System.out.println(players.containsKey(w[1]) ? players.get(w[1]) : w[1] + " never joined");
			} else if (getPlayer(w[1]) == null) {
				System.out.println(w[1] + " is not online");
			} else if (w[0].equals("op")) {
				getPlayer(w[1]).setOp(true);
			} else if (w[0].equals("perm")) {
				getPlayer(w[1]).addPermission(w[2]);
			} else if (w[0].equals("cmd")) {
				PluginCommand command = plugin.getCommand(w[2]);
				if (command == null) {
					System.out.println("Unknown command: " + w[2]);
				} else {
					command.execute(getPlayer(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
				}
			} else if (w[0].equals("click")) {
				int slot = Integer.parseInt(w[2]);
				Player p = getPlayer(w[1]);
				pluginManager.callEvent(new InventoryClickEvent(p, slot < 0 ? null : p.getOpenInventory(), slot));
			} else if (w[0].equals("chat")) {
				chat(getPlayer(w[1]), line.trim().split(" +", 3)[2]);
			} else {
				System.out.println("Actions: " + ACTIONS);
			}
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	private void join(String name, UUID uuid) {
		Player p = new Player(name, uuid, world);
		// The login event's result is never read, so a listener that disallows the login still
		// lets the player join, unlike Bukkit.
		pluginManager.callEvent(new PlayerLoginEvent(p));
		players.put(name, p);
		String message = pluginManager.callEvent(new PlayerJoinEvent(p, "§e" + name + " joined the game.")).getJoinMessage();
		if (message != null && !message.isEmpty()) {
			for (Player all : getOnlinePlayers()) {
				all.sendMessage(message);
			}
		}
	}

	private void chat(Player p, String message) {
		if (!pluginManager.callEvent(new AsyncPlayerChatEvent(p, message)).isCancelled()) {
			for (Player all : getOnlinePlayers()) {
				all.sendMessage("<" + p.getName() + "> " + message);
			}
		}
	}

	public String getIp() {
		return "";
	}

	/**
	 * A fixed string, not the running server's version.
	 */
	public String getVersion() {
		return "git-Spigot-standin (MC: 1.8.8)";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * The sender is ignored and nothing runs: this stub only prints the line and returns true,
	 * unlike Bukkit, which runs the named command and returns false when none exists.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("Console dispatches: /" + commandLine);
		return true;
	}

	public Collection<Player> getOnlinePlayers() {
		Collection<Player> online = new ArrayList<Player>();
		for (Player p : players.values()) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	/**
	 * Only an exact, case-sensitive name matches here, unlike Bukkit, which also matches names
	 * case-insensitively and by prefix.
	 */
	public Player getPlayer(String name) {
		Player p = players.get(name);
		return p != null && p.isOnline() ? p : null;
	}
}
