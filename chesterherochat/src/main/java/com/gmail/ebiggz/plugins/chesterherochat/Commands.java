/*
 * Handles the chesterherochat and chc commands. No arguments prints help, and a single reload
 * argument re-reads the config for senders holding chc.admin. Anything else gets an error message.
 */
package com.gmail.ebiggz.plugins.chesterherochat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

	/**
	 * Static, so each new executor overwrites it; both registered executors receive the same
	 * plugin.
	 */
	public static ChesterHerochat plugin;

	public Commands(ChesterHerochat plugin) {
		Commands.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (commandLabel.equalsIgnoreCase("chesterherochat") || commandLabel.equalsIgnoreCase("chc")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.YELLOW + "Chester-Herochat Commands:");
				sender.sendMessage(ChatColor.GOLD + "/chc reload" + ChatColor.GRAY + " - Reloads the config file.");
			}
			if (args.length==1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (!sender.hasPermission("chc.admin")) {
						sender.sendMessage(ChatColor.RED + "You do not have permission for that!");
						return true;
					}
					Commands.plugin.loadConfig();
					sender.sendMessage(ChatColor.YELLOW + "[Chester-Herochat] " + ChatColor.GOLD + "Config reloaded!");
					return true;
				}else{ 
					sender.sendMessage(ChatColor.RED + "Unrecognized command! Try \"/chc\"");
					return true;
				}
			}
			if (args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Unrecognized command! Try \"/chc\"");
				return true;
			}
		}
		// Returning true in every path means the server never prints the command's usage text
		// itself.
		return true;
	}

}
