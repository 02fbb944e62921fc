/*
 * Cancels Chester's logging of a chat message when it is private or comes from an ignored channel.
 * If private logging is off, each log event first checks the private-chat rules. It then compares
 * the player's active Herochat channel against the ignore list, and the first match cancels and
 * returns.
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

public class ChesterListener implements Listener {

	/**
	 * HIGHEST priority lets this cancellation run after lower-priority handlers have acted.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChesterLog(ChesterLogEvent e){

		Player p = e.getPlayer();
		Channel activeChannel = Herochat.getChatterManager().getChatter(p).getActiveChannel();
		Channel[] logIgnoreChannels = ChesterHerochat.getChanManager().getLogIgnoreChannels();

		ChesterHerochat.debugMessage("Chester is trying to log! Running checks...");

		if (!ChesterHerochat.logPrivateChat){

			String question = "Chester shouldn't be logging private chat, is this private chat? ";
			boolean messageIsTwitterStyle = twitterStyleCheck(e.getMessage());

			// A conversation channel counts as private. When Twitter style is enabled, so does a
			// message starting with @name.
			if(activeChannel instanceof ConversationChannel||(ChesterHerochat.usesTwitterStyle&&messageIsTwitterStyle)){
				ChesterHerochat.debugMessage(question + "Yes! Canceled log.");
				e.setCancelled(true);
				return;
			}
			ChesterHerochat.debugMessage(question + "No!");
        } 

		for (int i = 0; i < logIgnoreChannels.length; i++) {
			if(logIgnoreChannels[i]!=null){
				String question = "Does player active channel equal \"" + logIgnoreChannels[i].getName() + "\"? ";

				if(logIgnoreChannels[i].equals(activeChannel)){
					ChesterHerochat.debugMessage(question + "Yes! Canceled log.");
					e.setCancelled(true);
					return;
				}else{
					ChesterHerochat.debugMessage(question + "No!");
				}

			}
		}

	}

	public void onChesterBroadcast(ChesterBroadcastEvent e){

	}

	public static boolean twitterStyleCheck(String message){
	 	Pattern checkRegex = Pattern.compile("^@(\\S)");
		Matcher regexMatcher = checkRegex.matcher(message);
		if (regexMatcher.find()) {
			return true;
		} else {
			return false;
		}
	}


}
