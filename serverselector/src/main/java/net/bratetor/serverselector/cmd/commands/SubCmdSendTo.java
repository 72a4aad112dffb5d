/*
 * Implements /ss sendto <player> <server>, which lets the sender move another online player. It
 * checks the argument count, then checks that the name matches an online player exactly. Only then
 * does it send the request through the plugin message channel and confirm to the sender.
 */
package net.bratetor.serverselector.cmd.commands;

import net.md_5.bungee.api.ChatColor;
import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.cmd.SubCommand;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SubCmdSendTo extends SubCommand{

	private ConfigUtils cfgUtil = new ConfigUtils();
	private MessageHandler msgHandle = new MessageHandler();
	private PluginMessageChannel channel = new PluginMessageChannel();
	private Configuration cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
	private Configuration msg = cfgUtil.getConfiguration("%datafolder%/messages.yml");
	private ServerSelector plugin = ServerSelector.getInstance();
	
	public SubCmdSendTo() {
		super("send other players to any server", "sendto", new ConfigUtils().getConfiguration("%datafolder%/config.yml").getString("permissions.commands.sendothers"), "/ss sendto <player> <server>");
	}
	
	@Override
	public void exec(Player player, String[] args) {
		// Counting the sub-command name, /ss sendto Alex lobby gives length 3.
		if(args.length != 3) {
			player.sendMessage(msgHandle.commandSyntaxError(this.getSyntax()));
			return;
		}
		// getPlayerExact needs the whole name, so a partial name is refused. In the error message,
		// $name is replaced with what was typed.
		if(Bukkit.getPlayerExact(args[1]) == null) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg.getString("messages.cmd_error.target_not_online")).replace("$name", args[1]));
			return;
		}
		
		Player target = Bukkit.getPlayer(args[1]);
		// The target, not the sender, is the one moved. The sender only gets the transfer message
		// on the next line.
		channel.connectOther(target, args[2]);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg.getString("messages.generic.server_transfer")));
	}

}
