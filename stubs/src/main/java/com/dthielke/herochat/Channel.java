// Stand-in for Herochat's Channel: a chat channel with a name and a short nick.
package com.dthielke.herochat;

public interface Channel {

	String getName();

	String getNick();
}
