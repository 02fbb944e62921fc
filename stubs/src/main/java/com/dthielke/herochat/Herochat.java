// Stand-in for the Herochat plug-in. When enabled it makes its channels from the "channels" list
// ("Name Nick" entries) of plugins/Herochat/config.yml; a player's /ch CHANNEL makes that channel
// the player's active one, and /msg PLAYER a conversation channel with that player.
package com.dthielke.herochat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Herochat extends JavaPlugin implements CommandExecutor {

	private static ChannelManager channelManager;
	private static ChatterManager chatterManager;

	public static ChannelManager getChannelManager() {
		return channelManager;
	}

	public static ChatterManager getChatterManager() {
		return chatterManager;
	}

	@Override
	public void onEnable() {
		channelManager = new ChannelManager();
		chatterManager = new ChatterManager();
		for (String entry : getConfig().getStringList("channels")) {
			String[] words = entry.trim().split("\\s+");
			channelManager.getChannels().add(new StandardChannel(words[0], words.length > 1 ? words[1] : words[0]));
		}
		getCommand("ch").setExecutor(this);
		getCommand("msg").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Channel channel = null;
		if (sender instanceof Player && args.length == 1) {
			channel = commandLabel.equalsIgnoreCase("msg") ? new ConversationChannel(sender.getName() + "+" + args[0])
					: channelManager.getChannel(args[0]);
		}
		if (channel == null) {
			sender.sendMessage("A player's /ch CHANNEL (an existing one) or /msg PLAYER");
			return true;
		}
		chatterManager.getChatter((Player) sender).setActiveChannel(channel);
		sender.sendMessage("Now chatting in " + channel.getName());
		return true;
	}
}
