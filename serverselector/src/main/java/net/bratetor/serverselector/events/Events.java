/*
 * Listens for player events around the selector item. On join it places each item defined in
 * items.yml into the player's inventory. Right-clicking an item carrying the srvrslctr NBT tag
 * requests status and player count for every known sub-server, then opens the server menu. The
 * same tag stops the item from being dropped or clicked. Clicks inside the menu, recognised by its
 * title, read the icon's key NBT value and send the player to that server.
 */
package net.bratetor.serverselector.events;

import de.tr7zw.nbtapi.NBTItem;

import java.util.Map;

import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;
import net.bratetor.serverselector.util.InventoryBuilder;
import net.bratetor.serverselector.util.ItemBuilder;
import net.bratetor.serverselector.util.SubServer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {

	/**
	 * Taken from the static instance, which ServerSelector sets before constructing this listener.
	 */
	private ServerSelector plugin;
	// config utility
	private ConfigUtils cfgUtils = new ConfigUtils();
	// message handler
	private MessageHandler msgHandle = new MessageHandler();
	// bungee channel
	private PluginMessageChannel channel = new PluginMessageChannel();
	// configurations
	private Configuration items = cfgUtils.getConfiguration("%datafolder%/items.yml");
	private Configuration cfg = cfgUtils.getConfiguration("%datafolder%/config.yml");
	private Configuration msg = cfgUtils.getConfiguration("%datafolder%/messages.yml");

	public Events() {
		plugin = ServerSelector.getInstance();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();

		// initialize itembuilder
		ItemBuilder builder = new ItemBuilder();

		// populate inventory
		for (String key : items.getConfigurationSection("items").getKeys(false)) {
			// Slot, material, display name, lores and the enchanted flag all come from the
			// items.<key> entry, and every configured item is rebuilt on each join.
			builder.build(player.getInventory(), items.getInt("items." + key + ".slot"),
					items.getString("items." + key + ".material"), items.getString("items." + key + ".display_name"),
					"selector",
					items.getList("items." + key + ".lores"), items.getBoolean("items." + key + ".enchanted"), null);
		}
	}

	@EventHandler
	public void listenInteractEvent(PlayerInteractEvent e) {
	
		// null catcher
		if (e.getItem() == null || e.getItem().getType().equals(Material.AIR))
			return;
		// Left clicks and physical actions fall through untouched.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (isSelectorItem(e.getPlayer().getItemInHand())) {
				final Player player = e.getPlayer();
				if (!player.hasPermission(cfg.getString("permissions.events.use"))) {
					player.sendMessage(
							msgHandle.insufficientPermissionError(cfg.getString("permissions.events.use")));
					// Cancelling also stops the item's normal right-click use for players without
					// the permission.
					e.setCancelled(true);
					return;
				}
				// The requests go out for every stored sub-server before the menu opens. Their
				// answers arrive through the registered incoming channel, not as return values.
				for (Map.Entry<String, SubServer> entry : ServerSelector.getSubServers().entrySet()) {
					channel.retrieveServerStatus(player, entry.getValue().getServerName());
					channel.retrievePlayerCount(player, entry.getValue().getServerName());
				}
				InventoryBuilder invBuilder = new InventoryBuilder();
				player.openInventory(invBuilder.getInventory());
			}
		}
	}

	/**
	 * Event that prevents players from dropping the selector item
	 * 
	 * @param e
	 */
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		if (e.getItemDrop().getItemStack() == null
				|| e.getItemDrop().getItemStack().getType().equals(Material.AIR))
			return;
		// Only items carrying the srvrslctr tag are kept, and any other item drops normally.
		if (isSelectorItem(e.getItemDrop().getItemStack())) {
			e.setCancelled(true);
			return;
		}
	}

	/**
	 * Event that blocks clicks on the selector item and handles clicks in the server menu
	 * 
	 * @param e
	 */
	@EventHandler
	public void listenInventoryClickEvent(InventoryClickEvent e) {
		// Clicks outside any inventory report a null clicked inventory.
		if (e.getClickedInventory() == null)
			return;
		// null catcher
		if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR))
			return;

		if (e.getCurrentItem() != null && !e.getCurrentItem().getType().equals(Material.AIR)) {
			// The selector item is locked wherever it is clicked, not only inside the menu.
			if (isSelectorItem(e.getCurrentItem())) {
				e.setCancelled(true);
				return;
			}
		}
		// Both titles are translated with & codes, so a config name written with & still matches
		// the displayed title. Any inventory carrying that same title is treated as the menu.
		if (ChatColor.translateAlternateColorCodes('&', e.getClickedInventory().getTitle()).equals(
				ChatColor.translateAlternateColorCodes('&', cfg.getString("generic.server_menu_name")))) {
			Player player = (Player) e.getWhoClicked();
			NBTItem nbti = new NBTItem(e.getCurrentItem());
			// An icon without a key tag cannot be mapped to a server, so the click is cancelled
			// and an error is shown.
			if (!nbti.hasKey("key")) {
				player.sendMessage(
						"§cError! the clicked icon does not contain a key. please check the inventory.yml file if key is missing.");
				e.setCancelled(true);
				return;
			}
			channel.connectOther(player, nbti.getString("key"));
			// Cancelling keeps the icon from being taken out of the menu.
			e.setCancelled(true);
		}
	}

	/**
	 * Only the presence of the tag counts, and its value is ignored.
	 */
	private boolean isSelectorItem(final ItemStack item) {
		final NBTItem nbti = new NBTItem(item);
		return nbti.hasKey("srvrslctr");
	}

}
