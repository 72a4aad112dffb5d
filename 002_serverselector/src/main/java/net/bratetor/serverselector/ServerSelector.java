/*
 * Bootstraps the plugin. onEnable stores the running instance in a static field, builds the event
 * listener and has ConfigUtils create the four YAML files. It then binds the serverselector
 * command to SubCommandManager, registers the BungeeCord plugin-message channel in both directions
 * and hands the listener to Bukkit. Other classes reach the plugin through the static getInstance.
 */
package net.bratetor.serverselector;

import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.cmd.SubCommandManager;
import net.bratetor.serverselector.events.Events;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerSelector extends JavaPlugin {
    private static ServerSelector INSTANCE;

    private ConfigUtils cfgUtil;

    private Events event;

    @Override
    public void onEnable() {
        // This must run first, because the Events constructor calls getInstance and would
        // otherwise receive null.
        setInstance(this);

        this.event = new Events();
        this.cfgUtil = new ConfigUtils();
        this.cfgUtil.createConfiguration("%datafolder%/config.yml");
        this.cfgUtil.createConfiguration("%datafolder%/messages.yml");
        this.cfgUtil.createConfiguration("%datafolder%/items.yml");
        this.cfgUtil.createConfiguration("%datafolder%/inventory.yml");

        this.getCommand("serverselector").setExecutor(new SubCommandManager());
        this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        this.getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new PluginMessageChannel());
        Bukkit.getPluginManager().registerEvents(this.event, this);
    }

    @Override
    public void onDisable() {
    }

    public static ServerSelector getInstance() {
        return INSTANCE;
    }

    private static void setInstance(ServerSelector instance) {
        INSTANCE = instance;
    }
}
