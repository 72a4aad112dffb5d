package net.bratetor.serverselector.handler;

import net.md_5.bungee.api.ChatColor;
import net.bratetor.serverselector.util.ConfigUtils;

import org.bukkit.configuration.Configuration;

/**
 * This class contains a set of methods that return formatted plugin messages.
 */
public class MessageHandler {
	/**
	 * Declared before msg on purpose, because field initializers run in order and msg reads from
	 * cfgUtils.
	 */
	private ConfigUtils cfgUtils = new ConfigUtils();
	private Configuration msg = cfgUtils.getConfiguration("%datafolder%/messages.yml");
	
	/**
	 * This method returns an insufficient permission error-message.
	 * 
	 * @param permission the insufficient permission.
	 * @return the error-message.
	 */
	public String insufficientPermissionError(String permission) {
		// The "$permission" placeholder is replaced before the '&' colour codes are translated, so
		// any '&' codes in the permission text also become colours.
		return ChatColor.translateAlternateColorCodes('&', msg.getString("messages.cmd_error.insufficient_permission").replace("$permission", permission));
	}
	
	/**
	 * This method returns an invalid argument error-message.
	 * 
	 * @param arg the invalid argument.
	 * @return the error-message.
	 */
	public String invalidArgument(String arg) {
		return ChatColor.translateAlternateColorCodes('&', msg.getString("messages.cmd_error.invalid_argument_error").replace("$arg", arg));
	}
	
	/**
	 * This method returns a console-dispatch-player-command error-message.
	 * 
	 * @return the error-message.
	 */
	public String consoleDispatchError() {
		return ChatColor.translateAlternateColorCodes('&', msg.getString("messages.cmd_error.console_dispatch_player_command"));
	}
	
	/**
	 * This method returns a command syntax error message, containing the correct command usage.
	 */
	public String commandSyntaxError(String syntax) {
		// The syntax text is inserted before colour translation, so it may carry '&' codes.
		return ChatColor.translateAlternateColorCodes('&', msg.getString("messages.cmd_error.command_syntax_error").replace("$syntax", syntax));
	}
}
