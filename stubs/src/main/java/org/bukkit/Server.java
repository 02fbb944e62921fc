// Stand-in for Bukkit's Server: here it only hands out the plug-in manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
