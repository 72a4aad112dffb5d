/*
 * Holds the name that is matched against the first argument, the permission checked before
 * running, and the syntax line shown in help and in errors. Each subclass supplies exec.
 */
package net.bratetor.serverselector.cmd;

import org.bukkit.entity.Player;

public abstract class SubCommand {
	
	private String description;
	private String cmd_name;
	private String permission;
	private String syntax;
	
	public SubCommand(String description, String cmd_name, String permission, String syntax) {
		this.description = description;
		this.cmd_name = cmd_name;
		this.permission = permission;
		this.syntax = syntax;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public String getName() {
		return cmd_name;
	}
	
	public String getPermission() {
		return this.permission;
	}
	
	public String getSyntax() {
		return this.syntax;
	}
	
	/**
	 * args still holds the sub-command name at index 0, so the length checks in subclasses count
	 * it.
	 */
	public abstract void exec(Player player, String[] args);

}
