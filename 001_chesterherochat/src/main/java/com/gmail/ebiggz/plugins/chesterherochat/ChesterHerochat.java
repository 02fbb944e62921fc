package com.gmail.ebiggz.plugins.chesterherochat;

import com.dthielke.herochat.Herochat;

import info.gomeow.chester.Chester;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ChesterHerochat extends JavaPlugin {

	private static final Logger log = Logger.getLogger("Minecraft");

	private static ChanManager cm = new ChanManager();

	public static boolean logPrivateChat = true;
	public static boolean usesTwitterStyle = true;

	@Override
	public void onDisable() {

		log.info("[Chester-Herochat] Disabled!");
	}

	@Override
	public void onEnable() {

		if(!dependancyCheck()){
			log.severe("[Chester-Herochat] You do not have the required dependancies!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		getCommand("chesterherochat").setExecutor(new CHCCommands(this));
		getCommand("chc").setExecutor(new CHCCommands(this));

		getServer().getPluginManager().registerEvents(new EventListener(), this);

		loadConfig();

		log.info("[Chester-Herochat] ...Done!");
	}

	/*
	 * Make sure we have the plugins we need
	 */
	private boolean dependancyCheck() {
		Plugin chester = getServer().getPluginManager().getPlugin("Chester");
		// The instanceof check also rejects a different plugin registered under the same name.
		if ((chester != null) && (chester instanceof Chester)) {
		} else {
			log.severe("[Chester-Herochat] Chester plugin was not found!");
			return false;
		}
		Plugin herochat = getServer().getPluginManager().getPlugin("Herochat");
		if ((herochat != null) && (herochat instanceof Herochat)) {
		} else {
			log.severe("[Chester-Herochat] Herochat plugin was not found!");
			return false;
		}
		return true;
	}

	/*
	 * Loads values from config.yml.
	 */
	void loadConfig() {
		PluginManager pm = getServer().getPluginManager();

		String pluginFolder = this.getDataFolder().getAbsolutePath();
		(new File(pluginFolder)).mkdirs();
		File configFile = new File(pluginFolder, "config.yml");

		if (!configFile.exists()) {
			// Copies the bundled default; the placeholder names it contains are recognized when
			// parsing below.
			saveResource("config.yml", true);
		}

		try {
			reloadConfig();
		} catch (Exception e) {
			log.log(Level.SEVERE, "Exception while loading Chester-Herochat/config.yml", e);
			// Parsing still continues after disabling, using whatever getConfig holds.
			pm.disablePlugin(this);
		}

		log.info("[Chester-Herochat] Parsing config file...");

		if(getConfig().contains("logIgnoreChannels")){
			List<String> logChannels = getConfig().getStringList("logIgnoreChannels");
			if(logChannels != null){
				// Clear only when the key is present, so reload replaces rather than appends; a
				// missing key keeps the old list.
				cm.clearLogChannels();
				for(String channelName : logChannels){
					// Hitting a placeholder name stops the whole list, so real names after it are
					// ignored; matching is case-insensitive.
					if(channelName.equalsIgnoreCase("HerochatChannelName") || channelName.equalsIgnoreCase("HerochatChannelName2")){
						break;
					}
					cm.addLogChannel(channelName);
				}
			}
		}
		// Absent keys leave the previous static value, which starts true, so removing a key on
		// reload doesn't reset it.
		if(getConfig().contains("logPrivateChat")){
			logPrivateChat = getConfig().getBoolean("logPrivateChat");
			if(logPrivateChat){
				log.info("[Chester-Herochat] Chester will log private chat.");
			} else {
				log.info("[Chester-Herochat] Chester will not log private chat.");
			}
		}
		if(getConfig().contains("twitterStylePrivateChat")){
			usesTwitterStyle = getConfig().getBoolean("twitterStylePrivateChat");
			if(usesTwitterStyle){
				log.info("[Chester-Herochat] Considering Twitter style messages as private chat.");
			}
		}
	}

	public static ChanManager getChanManager(){
		return cm;
	}

}
