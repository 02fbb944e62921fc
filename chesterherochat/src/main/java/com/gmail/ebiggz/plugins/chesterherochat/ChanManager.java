/*
 * Turns channel names from the config into Herochat channel objects and keeps them in a static
 * list, so every instance shares one set. The chat-log listener reads that set through an array
 * copy. Loading calls clearLogChannels before adding names again, so a reload replaces the set
 * instead of growing it.
 */
package com.gmail.ebiggz.plugins.chesterherochat;

import com.dthielke.herochat.Channel;
import com.dthielke.herochat.Herochat;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ChanManager {

	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Duplicates are not filtered: adding the same name twice stores the channel twice.
	 */
	private static ArrayList<Channel> logIgnoreChannels = new ArrayList<Channel>();

	public void addLogChannel(String channelName) {
		Channel ch = Herochat.getChannelManager().getChannel(channelName);
		// When Herochat's own lookup finds nothing, each known channel is compared
		// case-insensitively against both its name and its nick. The first hit is added and ends
		// the search, so "g" can match a channel whose nick is "G".
		if(ch==null){
			ChesterHerochat.debugMessage("Herochat couldn't match channel \"" + channelName + "\", attempting to match manually...");
			List<Channel> channels = Herochat.getChannelManager().getChannels();

			StringBuilder sb = new StringBuilder();
			sb.append("Herochat channel names: ");
			for (int i = 0; i < channels.size(); i++) {
				sb.append(" \"" + channels.get(i).getName() + "\"");
			}
			ChesterHerochat.debugMessage(sb.toString());

			for (int i = 0; i < channels.size(); i++) {
				String question = "Does config channel \"" + channelName + "\" match Herochat channel \"" + channels.get(i).getName() + "\"? ";

				if(channelName.equalsIgnoreCase(channels.get(i).getName()) || channelName.equalsIgnoreCase(channels.get(i).getNick())){
					ChesterHerochat.debugMessage(question + "Yes! Adding...");
					logIgnoreChannels.add(channels.get(i));
					log.info("[Chester-Herochat] Chester will not log " + channelName + " channel.");
					return;
				}else{
					ChesterHerochat.debugMessage(question + "No!");

				}
			}

			log.warning("[Chester-Herochat] \"" + channelName + "\" is not a valid Herochat channel. Skipping.");

		}else{
			logIgnoreChannels.add(ch);
			log.info("[Chester-Herochat] Chester will not log " + channelName + " channel.");
		}
	}

	public void clearLogChannels(){
		logIgnoreChannels.clear();
	}

	/**
	 * Builds a new array in list order; an empty list yields a zero-length array.
	 */
	public Channel[] getLogIgnoreChannels(){
		Channel[] ignore = new Channel[logIgnoreChannels.size()];
		for(int i = 0 ; i<ignore.length;i++){
			ignore[i] = logIgnoreChannels.get(i);
		}
		return ignore;

	}

}
