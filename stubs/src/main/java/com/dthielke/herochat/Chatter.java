// Stand-in for Herochat's Chatter: a player's active channel.
package com.dthielke.herochat;

public class Chatter {

	private Channel activeChannel;

	public Chatter(Channel activeChannel) {
		this.activeChannel = activeChannel;
	}

	public Channel getActiveChannel() {
		return activeChannel;
	}

	public void setActiveChannel(Channel activeChannel) {
		this.activeChannel = activeChannel;
	}
}
