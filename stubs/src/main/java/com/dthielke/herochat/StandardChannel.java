// Stand-in for Herochat's standard channel: one named in Herochat's config.
package com.dthielke.herochat;

public class StandardChannel implements Channel {

	private final String name;
	private final String nick;

	public StandardChannel(String name, String nick) {
		this.name = name;
		this.nick = nick;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}
}
