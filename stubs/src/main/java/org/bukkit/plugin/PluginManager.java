// Stand-in for Bukkit's PluginManager: holds the plug-ins by name, enables and disables them, and
// fires events to the @EventHandler methods of enabled plug-ins in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(EventPriority priority, Plugin plugin, Listener listener, Method method) {
	}

	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		handlers.removeIf(h -> h.plugin() == plugin);
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Handler(handler.priority(), plugin, listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/**
	 * Every matching handler runs even after the event is cancelled, whereas Bukkit skips handlers
	 * marked ignoreCancelled once the event has been cancelled.
	 */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.method().getParameterTypes()[0].isInstance(event)) {
				try {
					h.method().invoke(h.listener(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
				}
			}
		}
	}
}
