// Stand-in for Herochat's ChatterManager: one chatter a player, who starts in the first channel.
package com.dthielke.herochat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class ChatterManager {

	private final Map<Player, Chatter> chatters = new HashMap<Player, Chatter>();

	public Chatter getChatter(Player player) {
		List<Channel> channels = Herochat.getChannelManager().getChannels();
		return chatters.computeIfAbsent(player, p -> new Chatter(channels.isEmpty() ? null : channels.get(0)));
	}
}
