/*
 * Decides whether Chester logs a chat message by cancelling the log event according to the
 * sender's active Herochat channel. When private logging is off, messages in a conversation
 * channel are cancelled. So are messages starting like "@ann", but only if twitter-style messages
 * are enabled. Otherwise any channel in the ignore list also cancels. The broadcast handler has an
 * empty body.
 */
package com.gmail.ebiggz.plugins.chesterherochat;

import com.dthielke.herochat.Channel;
import com.dthielke.herochat.ConversationChannel;
import com.dthielke.herochat.Herochat;

import info.gomeow.chester.API.ChesterBroadcastEvent;
import info.gomeow.chester.API.ChesterLogEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class EventListener implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChesterLog(ChesterLogEvent e) {
		Player p = e.getPlayer();
		Channel activeChannel = Herochat.getChatterManager().getChatter(p).getActiveChannel();
		Channel[] logIgnoreChannels = ChesterHerochat.getChanManager().getLogIgnoreChannels();

		if(!ChesterHerochat.logPrivateChat){
			boolean messageIsTwitterStyle = twitterStyleCheck(e.getMessage());
			// A message "@ann hi" counts as private here only when usesTwitterStyle is set.
			if(activeChannel instanceof ConversationChannel || (ChesterHerochat.usesTwitterStyle && messageIsTwitterStyle)){
				e.setCancelled(true);
				return;
			}
		}
		// Skips null slots in the ignore array and stops at the first channel equal to the active
		// one.
		for(int i = 0; i < logIgnoreChannels.length; i++){
			if(logIgnoreChannels[i] == null){
				continue;
			} else if(logIgnoreChannels[i].equals(activeChannel)){
				e.setCancelled(true);
				break;
			}
		}
	}

	public void onChesterBroadcast(ChesterBroadcastEvent e){

	}

	/*
	 * Checks for Twitter Style Messages
	 * Looks for patterns using Regex.
	 */
	public static boolean twitterStyleCheck(String message){
		// Matches an @ followed by a non-space character at the start, so "@ann" counts but "me@x"
		// and a lone "@ " do not.
		Pattern checkRegex = Pattern.compile("^@(\\S)");
		Matcher regexMatcher = checkRegex.matcher(message);
		if (regexMatcher.find()) {
			return true;
		} else {
			return false;
		}
	}

}
