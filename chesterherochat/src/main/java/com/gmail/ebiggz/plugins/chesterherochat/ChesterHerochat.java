/*
 * Plugin entry point that ties Chester's chat logging to Herochat channels. On enable it checks
 * that both plugins are loaded, registers the command executor under two command names and the log
 * listener, then reads config.yml. Config values land in public static flags and in the static
 * ChanManager, which the listener reads on every log event. The reload command calls loadConfig
 * again to refresh them.
 */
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
	/**
	 * One ChanManager is shared by the whole plugin and reached through getChanManager.
	 */
	private static ChanManager cm = new ChanManager();

	/**
	 * These defaults hold until loadConfig finds the matching key; a missing key leaves the
	 * previous value in place, also across reloads.
	 */
	public static boolean logPrivateChat = true;
	public static boolean usesTwitterStyle = true;
	public static boolean debug = false;


	@Override
	public void onDisable(){
    	log.info("[Chester-Herochat] Disabled!");   
	}
 
	@Override
	public void onEnable(){
   
		// If either plugin is missing, the plugin disables itself and returns before any command
		// or listener is registered.
		if(!dependancyCheck()){
			log.severe("[Chester-Herochat] You do not have the required dependancies!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
   		getCommand("chesterherochat").setExecutor(new Commands(this));
   		getCommand("chc").setExecutor(new Commands(this));
   		getServer().getPluginManager().registerEvents(new ChesterListener(), this);

		loadConfig();
   		log.info("[Chester-Herochat] ...Done!");   

   	}

	private boolean dependancyCheck(){
		Plugin chester = getServer().getPluginManager().getPlugin("Chester"); 
		// instanceof is false for null, so each test also requires the plugin to be of the
		// expected class, not just present under that name.
		if (chester!=null & chester instanceof Chester){
			Plugin herochat = getServer().getPluginManager().getPlugin("Herochat");
			if(herochat!=null & herochat instanceof Herochat){
				return true;
			}else{
				log.severe("[Chester-Herochat] Herochat plugin was not found!");
				return false;
			}
		}else{
			log.severe("[Chester-Herochat] Chester plugin was not found!");
		}
		return false;
	}
	
	void loadConfig() {
		PluginManager pm = this.getServer().getPluginManager();

		String pluginFolder = this.getDataFolder().getAbsolutePath();
		(new File(pluginFolder)).mkdirs();

		File configFile = new File(pluginFolder, "config.yml");

		// If the config file doesn't exist, write the default from the plugin jar.
		if (!configFile.exists()) {
			// Passing true overwrites any file at that path, which here only runs when the file is
			// absent.
			saveResource("config.yml",true);
		}

		try {
			reloadConfig();
		} catch (Exception e) {
			log.log(Level.SEVERE, "Exception while loading Chester-Herochat/config.yml", e);
			pm.disablePlugin(this);
		}
			

		log.info("[Chester-Herochat] Parsing config file...");
		if(getConfig().contains("debugMessages")){
			debug = getConfig().getBoolean("debugMessages");
			if(debug){
				log.info("[Chester-Herochat] Debug mode is on.");
			}
		}
		
		if(getConfig().contains("logIgnoreChannels")){
			List<String> logChannels =  getConfig().getStringList("logIgnoreChannels");
			if(logChannels != null){
				cm.clearLogChannels();
				for ( String channelName : logChannels ) {
					// Reaching either sample name ends the loop, so entries listed after a sample
					// name are never added.
					if(channelName.equalsIgnoreCase("HerochatChannelName") || channelName.equalsIgnoreCase("HerochatChannelName2")){
						break;
					}
					cm.addLogChannel(channelName);
				}
			}
		}


		if(getConfig().contains("logPrivateChat")){
			logPrivateChat = getConfig().getBoolean("logPrivateChat");
			if(logPrivateChat){
				log.info("[Chester-Herochat] Chester will log private chat.");
			}else{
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
	
	public static void debugMessage(String message){
		if(debug){
			log.info("[Chester-Herochat] [debug] " + message);
		}
	}

}
