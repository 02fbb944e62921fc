// Stand-in for the Chester plug-in: when a player chats it fires ChesterLogEvent, and appends the
// line to plugins/Chester/chat.log only if no listener cancelled it.
package info.gomeow.chester;

import info.gomeow.chester.API.ChesterLogEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Chester extends JavaPlugin {

	/** Returns whether the line was logged. */
	public boolean chat(Player player, String message) {
		ChesterLogEvent event = new ChesterLogEvent(player, message);
		getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		getDataFolder().mkdirs();
		try (FileWriter log = new FileWriter(new File(getDataFolder(), "chat.log"), true)) {
			log.write(message + "\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return true;
	}
}
