// Stand-in for Bukkit's PluginCommand: a command of plugin.yml and the executor that the plug-in sets for it; when the
// executor returns false, the sender is shown the command's usage.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = executor.onCommand(sender, this, label, args);
		if (!handled) {
			// Bukkit sends plugin.yml's usage text instead, if any.
			sender.sendMessage("Usage: /" + label);
		}
		return handled;
	}
}
