// Stand-in for Herochat's ChannelManager: the channels, looked up by exact name.
package com.dthielke.herochat;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager {

	private final List<Channel> channels = new ArrayList<Channel>();

	public Channel getChannel(String name) {
		for (Channel channel : channels) {
			if (channel.getName().equals(name)) {
				return channel;
			}
		}
		return null;
	}

	public List<Channel> getChannels() {
		return channels;
	}
}
