// Stand-in for Chester's ChesterLogEvent: asked before Chester logs a player's line; cancellable.
package info.gomeow.chester.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class ChesterLogEvent extends Event implements Cancellable {

	private final Player player;
	private final String message;
	private boolean cancelled;

	public ChesterLogEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
