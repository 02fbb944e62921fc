/*
 * Handles the /chesterherochat and /chc commands. With no arguments it prints usage. With "reload"
 * it checks the chc.admin permission, then asks the plugin to reload its config. Any other
 * argument list gets an error. The constructor stores the plugin in a static field that the reload
 * step relies on.
 */
package com.gmail.ebiggz.plugins.chesterherochat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CHCCommands implements CommandExecutor {

	public static ChesterHerochat plugin;

	public CHCCommands(ChesterHerochat _plugin) {
		plugin = _plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) { 

		if (commandLabel.equalsIgnoreCase("chesterherochat")
				|| commandLabel.equalsIgnoreCase("chc")){
			if (args.length == 0){
				sender.sendMessage(ChatColor.YELLOW
						+ "Chester-Herochat Commands:");
				sender.sendMessage(ChatColor.GOLD + "/chc reload"
						+ ChatColor.GRAY + " - Reloads the config file.");
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (!sender.hasPermission("chc.admin")) {
						sender.sendMessage(ChatColor.RED
								+ "You do not have permission for that!");
						// Returning here stops a sender without permission from reaching the
						// reload.
						return true;
					}
					plugin.loadConfig();
					sender.sendMessage(ChatColor.YELLOW
							+ "[Chester-Herochat] " + ChatColor.GOLD
							+ "Config reloaded!");
				} else {
					sender.sendMessage(ChatColor.RED
							+ "Unrecognized command! Try \"/chc\"");
				}
			}
			if (args.length > 1) {
				sender.sendMessage(ChatColor.RED
						+ "Unrecognized command! Try \"/chc\"");
			}
		}
		// Returns true on every path, even for other labels, so Bukkit never prints the command's
		// usage text itself.
		return true;
	}

}
