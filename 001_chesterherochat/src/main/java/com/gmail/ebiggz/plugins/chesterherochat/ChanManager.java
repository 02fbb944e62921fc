package com.gmail.ebiggz.plugins.chesterherochat;

import com.dthielke.herochat.Channel;
import com.dthielke.herochat.Herochat;

import java.util.ArrayList;
import java.util.logging.Logger;

public class ChanManager {

	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Static, so every manager shares one list; holds resolved Channel objects, not names, so a
	 * channel renamed or recreated after loading won't match.
	 */
	private static ArrayList<Channel> logIgnoreChannels = new ArrayList<Channel>(); // Channels that Chester will ignore

	public void addLogChannel(String channelName) {
		// Channels must already exist in Herochat when the config loads, or they are skipped.
		Channel ch = Herochat.getChannelManager().getChannel(channelName);
		if (ch == null){
			log.warning("[Chester-Herochat] " + channelName + " is not a valid Herochat channel. Skipping.");
			return;
		}
		// Duplicates are not filtered; a name listed twice is stored twice, which only repeats the
		// match check.
		logIgnoreChannels.add(ch);
		log.info("[Chester-Herochat] Chester will not log " + channelName + " channel.");
	}

	public void clearLogChannels() {
		logIgnoreChannels.clear();
	}

	/*
	 * Returns active channels Chester won't log
	 */
	public Channel[] getLogIgnoreChannels(){
		// Returns a copy, so callers iterating it are unaffected by a later clear during reload.
		Channel[] ignore = new Channel[logIgnoreChannels.size()];
		for(int i = 0; i < ignore.length; i++){
			ignore[i] = logIgnoreChannels.get(i);
		}
		return ignore;
	}

}
