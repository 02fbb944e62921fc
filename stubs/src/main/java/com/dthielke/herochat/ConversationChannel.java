// Stand-in for Herochat's ConversationChannel: the private channel of two players.
package com.dthielke.herochat;

public class ConversationChannel extends StandardChannel {

	public ConversationChannel(String name) {
		super(name, name);
	}
}
