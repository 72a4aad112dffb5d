/*
 * Handles /serverselector. It rejects senders that are not players and checks a generic permission
 * from config.yml. It then either prints help or runs the first registered sub-command whose name
 * matches args[0], ignoring case. Sub-commands are registered once in the constructor, and their
 * order sets the help listing order. Every path returns true, so Bukkit never prints the command's
 * usage text itself.
 */
package net.bratetor.serverselector.cmd;

import java.util.ArrayList;
import java.util.List;

import net.bratetor.serverselector.cmd.commands.SubCmdConnect;
import net.bratetor.serverselector.cmd.commands.SubCmdSendTo;
import net.bratetor.serverselector.cmd.commands.SubCmdServerList;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class SubCommandManager implements CommandExecutor{
	
	//config utility
	private ConfigUtils cfgUtil = new ConfigUtils();
	//message handler
	private MessageHandler msgHandle = new MessageHandler();
	//configurations
	private Configuration cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
	/**
	 * These are read when the executor is built, which ServerSelector does only after creating the
	 * files.
	 */
	private Configuration msg = cfgUtil.getConfiguration("%datafolder%/messages.yml");
	
	//subcommands
	private List<SubCommand> subcommands = new ArrayList<>();
	
	private void registerCommand(SubCommand cmd) {
		this.subcommands.add(cmd);
	}
	
	/**
	 * Registration order decides which sub-command wins if two share a name.
	 */
	public SubCommandManager() {
		this.registerCommand(new SubCmdConnect());
		this.registerCommand(new SubCmdSendTo());
		this.registerCommand(new SubCmdServerList());
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//check if its actually a player sending the command
		if (!(sender instanceof Player)) {
			sender.sendMessage(msgHandle.consoleDispatchError());
			return true;
		}
		
		//create a new player variable for further usage
		Player player = (Player) sender;
		
		//check basic permissions so the player can run the plugin command.	
		if(!player.hasPermission(cfg.getString("permissions.commands.generic"))) {
			player.sendMessage(msgHandle.insufficientPermissionError(cfg.getString("permissions.commands.generic")));
			return true;
		}
		
		// Both a bare /ss and /ss help list only the syntax line of each sub-command.
		if(args.length == 0 || args[0].equalsIgnoreCase("help")) {
			player.sendMessage("");
			player.sendMessage("§6§l---------------[§c§lServerSelector§6§l]---------------§r");
			for(int i=0; i<subcommands.size(); i++) {
				player.sendMessage("§6» §c"+subcommands.get(i).getSyntax());
			}
			player.sendMessage("");
			return true;
		}else {
			//check if sub-command exists
			for(SubCommand cmd : subcommands) {
				if(args[0].equalsIgnoreCase(cmd.getName())) {
					// Each sub-command's permission node was read from config.yml when that
					// sub-command was constructed.
					if(player.hasPermission(cmd.getPermission())) {
						cmd.exec(player, args);
					}else {
						sender.sendMessage(msgHandle.insufficientPermissionError(cmd.getPermission()));
					}
					// The loop stops at the first name match, even when permission was denied.
					return true;
				}
			}
			//send error message if the sub-command does not exist
			player.sendMessage(msgHandle.invalidArgument(args[0]));
			return true;
	  	}
	}
}
