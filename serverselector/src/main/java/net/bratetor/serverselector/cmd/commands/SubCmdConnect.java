/*
 * Implements /ss connect <server>. It tells the running player a transfer is starting, then asks
 * the plugin message channel to move them. Its permission node is read from config.yml once, when
 * the object is built.
 */
package net.bratetor.serverselector.cmd.commands;

import net.md_5.bungee.api.ChatColor;
import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.cmd.SubCommand;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SubCmdConnect extends SubCommand{
	
	private ConfigUtils cfgUtil = new ConfigUtils();
	private MessageHandler msgHandle = new MessageHandler();
	private PluginMessageChannel channel = new PluginMessageChannel();
	private Configuration cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
	private Configuration msg = cfgUtil.getConfiguration("%datafolder%/messages.yml");
	private ServerSelector plugin = ServerSelector.getInstance();

	public SubCmdConnect() {
		super("connect to a specified server without using the compass", "connect", new ConfigUtils().getConfiguration("%datafolder%/config.yml").getString("permissions.commands.connect"), "/ss connect <server>");
	}

	@Override
	public void exec(Player player, String[] args) {
		// args[0] is "connect", so exactly one more word is needed. /ss connect lobby gives length
		// 2, and any extra words are rejected.
		if(args.length != 2) {
			player.sendMessage(msgHandle.commandSyntaxError(this.getSyntax()));
			return;
		}
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg.getString("messages.generic.server_transfer")));
		// The server name is passed on as typed and is not checked against the sub-server map
		// here.
		channel.connect(player, args[1]);
	}

}
