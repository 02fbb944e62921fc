// Stand-in for Bukkit's PluginCommand: a command from a plugin.yml, run by the executor set on it.
package org.bukkit.command;

public class PluginCommand extends Command {

	/**
	 * Null until set; Bukkit's starts as the owning plug-in.
	 */
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
