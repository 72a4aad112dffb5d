package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's Player: name, permissions ("*" grants all), a 36-slot inventory with
 * a held hotbar slot, the open inventory, and plug-in messages to the proxy.
 */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private int heldSlot;
	private Inventory openInventory;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setHeldItemSlot(int slot) {
		this.heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * As on a real server, a channel that the plug-in has not registered for sending is refused.
	 */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Channel not registered for sending: " + channel);
		Bukkit.getServer().getProxy().receive(this, channel, message);
	}
}
