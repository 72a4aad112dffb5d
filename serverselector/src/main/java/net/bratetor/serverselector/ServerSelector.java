/*
 * Sets the plugin up at enable time. It records itself as the static instance, makes sure four yml
 * files exist, builds the event listener and the command executor, and registers both channels in
 * both directions. It then fills a static map of sub-servers from inventory.yml, which the
 * listener and other classes read through the static getters. setInstance must run first because
 * the listener and the sub-commands built here read the instance in their constructors or field
 * setup.
 */
package net.bratetor.serverselector;

import java.util.HashMap;
import java.util.Map;

import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.cmd.SubCommandManager;
import net.bratetor.serverselector.events.Events;
import net.bratetor.serverselector.util.ConfigUtils;
import net.bratetor.serverselector.util.SubServer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerSelector extends JavaPlugin {
	
	/**
	 * Keyed by each entry's key value, not its section name, so two sections with the same key
	 * leave only the last one read.
	 */
	private static HashMap<String, SubServer> subservers = new HashMap<>();
	private static ServerSelector INSTANCE;
	private ConfigUtils cfgUtil;
	private Configuration inv, cfg;
	private Events event;
	
	public void onEnable() {
		//populating config
		setInstance(this);
		// Every file is created before any other object here reads it.
		cfgUtil = new ConfigUtils();
		cfgUtil.createConfiguration("%datafolder%/config.yml");
		cfgUtil.createConfiguration("%datafolder%/messages.yml");
		cfgUtil.createConfiguration("%datafolder%/items.yml");
		cfgUtil.createConfiguration("%datafolder%/inventory.yml");
		// Events reads the yml files while it is built, so it comes after they are written.
		event = new Events();
		inv = cfgUtil.getConfiguration("%datafolder%/inventory.yml");
		cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
		//populating command
		getCommand("serverselector").setExecutor(new SubCommandManager());
		//populating channels between plugin / bungee
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	    getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new PluginMessageChannel());
	    getServer().getMessenger().registerOutgoingPluginChannel(this, "SrvSelector");
	    getServer().getMessenger().registerIncomingPluginChannel(this, "SrvSelector", new PluginMessageChannel());
	    //registering events
	    Bukkit.getPluginManager().registerEvents(event, this);
	    // If inventory.yml has no inventory section, getConfigurationSection returns null and
	    // enabling fails here.
	    for(String key : inv.getConfigurationSection("inventory").getKeys(false)) {
	    	// Example: a section survival with key srv1 stores srv1 mapped to new
	    	// SubServer("survival").
	    	subservers.put(inv.getString("inventory."+key+".key"), new SubServer(key));
	    }
	}
	
	public void onDisable() {}
	
	public static HashMap<String, SubServer> getSubServers(){
		return subservers;
	}
	
	/**
	 * This is a linear, case-insensitive scan over the keys, so "LOBBY" finds an entry stored as
	 * "lobby". It returns null when nothing matches.
	 */
	public static SubServer getSubServerByName(String name) {
		for(Map.Entry<String, SubServer> entry : subservers.entrySet()) {
			if(entry.getKey().equalsIgnoreCase(name)) return subservers.get(entry.getKey());
		}
		return null;
	}
	
	public static ServerSelector getInstance() {
		return INSTANCE;
	}
	
	private static void setInstance(ServerSelector instance) {
		INSTANCE = instance;
	}
	
}
