/*
 * Implements /ss listservers. It reads the section names under inventory in inventory.yml and
 * tells the player how many there are as a comma-separated list. The list comes only from
 * configuration, and no server is contacted.
 */
package net.bratetor.serverselector.cmd.commands;

import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.cmd.SubCommand;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SubCmdServerList extends SubCommand{

	private ConfigUtils cfgUtil = new ConfigUtils();
	private MessageHandler msgHandle = new MessageHandler();
	private PluginMessageChannel channel = new PluginMessageChannel();
	private Configuration cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
	private Configuration msg = cfgUtil.getConfiguration("%datafolder%/messages.yml");
	private Configuration inv = cfgUtil.getConfiguration("%datafolder%/inventory.yml");
	private ServerSelector plugin = ServerSelector.getInstance();
	
	public SubCmdServerList() {
		super("lists available servers", "listservers", new ConfigUtils().getConfiguration("%datafolder%/config.yml").getString("permissions.commands.list_servers"), "/ss listservers");
	}

	@Override
	public void exec(Player player, String[] args) {
		// Only the sub-command name itself is allowed, so /ss listservers extra is rejected with
		// the syntax line.
		if(args.length != 1) {
			player.sendMessage(msgHandle.commandSyntaxError(this.getSyntax()));
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		int size = 0;
		// getKeys(false) returns only the direct children of inventory, one per configured server
		// icon.
		for(String key : inv.getConfigurationSection("inventory").getKeys(false)) {
			// Example: keys lobby and survival build "lobby, survival, " with size 2. The message
			// then drops the last two characters.
			sb.append(key+", ");
			size++;
		}
		
		// strip the trailing ", " if any server was listed
		player.sendMessage("§c(!) There are currently §a"+size+"§c registered servers: §6"+(sb.length() >= 2 ? sb.substring(0, sb.length() -2) : ""));
	}

}
