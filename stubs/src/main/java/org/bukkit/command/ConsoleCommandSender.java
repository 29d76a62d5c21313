// Stand-in for Bukkit's ConsoleCommandSender: the server's console, which prints what it is told.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		System.out.println("[Console] " + message);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
