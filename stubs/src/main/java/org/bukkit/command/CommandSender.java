// Stand-in for Bukkit's CommandSender: whoever can type a command and be answered.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
