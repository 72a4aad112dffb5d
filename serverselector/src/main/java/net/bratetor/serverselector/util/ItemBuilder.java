package net.bratetor.serverselector.util;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.bratetor.serverselector.ServerSelector;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class stands for setting up the item's data in the inventory.
 */
public class ItemBuilder {

	/**
	 * Must stay above cfg, because field initializers run in declaration order.
	 */
	private ConfigUtils cfgUtil = new ConfigUtils();
	private Configuration cfg = cfgUtil.getConfiguration("%datafolder%/config.yml");
	
	/**
	 * This method will build the item according to its type and given data.
	 * 
	 * @param inv the inventory which will contain the item.
	 * @param slot the slot specifies which inventory slot should be taken.
	 * @param material
	 * @param displayName
	 * @param itemType
	 * @param lores
	 * @param enchanted 
	 */
	public void build(Inventory inv, int slot, String material, String displayName, String itemType, List<?> lores, boolean enchanted, @Nullable String key){
		// Any itemType other than "menu" or "selector" places nothing.
		switch(itemType) {
		case "menu":
			// Menu items wait generic.thread-sleep milliseconds on the common pool thread, then are
			// built and placed on the main thread, so build returns before the item is in the inventory.
			CompletableFuture.runAsync(() -> {
				try {
					Thread.sleep(cfg.getLong("generic.thread-sleep"));
				} catch (InterruptedException e) {
					// An interrupt only ends the wait early, and the item is still placed.
					e.printStackTrace();
				}
				Bukkit.getScheduler().runTask(ServerSelector.getInstance(), () -> inv.setItem(slot, buildMenuItem(material, displayName, key, lores, enchanted)));
			});
			break;
		case "selector":
			// Selector items are placed at once on the calling thread.
			inv.setItem(slot, buildSelectorItem(material, displayName, lores, enchanted));
			break;
		}
	}

	/**
	 * This method will return an item specified for the selector.
	 * 
	 * @param material
	 * @param displayName
	 * @param lores
	 * @param enchanted
	 * @return item which contains the specified data.
	 */
	private ItemStack buildSelectorItem(String material, String displayName, List<?> lores, boolean enchanted) {

		ItemStack item = new ItemStack(Material.valueOf(material));
		ItemMeta meta = item.getItemMeta();
		List<String> finalLores = new ArrayList<String>();

		// Every lore entry is cast to String, so a non-string entry throws ClassCastException.
		for (int i = 0; i < lores.size(); i++) {
			finalLores.add(ChatColor.translateAlternateColorCodes('&', (String) lores.get(i)));
		}

		if (enchanted) {
			// A hidden level-1 enchantment gives the glint with no visible enchantment line.
			meta.addEnchant(Enchantment.LURE, 1, false);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
		meta.setLore(finalLores);
		item.setItemMeta(meta);

		NBTItem nbti = new NBTItem(item);
		nbti.setBoolean("srvrslctr", true);
		// The tagged stack is the one getItem returns.
		return nbti.getItem();
	}

	/**
	 * This method will return an item for the server selector menu.
	 * 
	 * @param material
	 * @param displayName
	 * @param key
	 * @param lores
	 * @param enchanted
	 * @return item which contains the specified data.
	 */
	private ItemStack buildMenuItem(String material, String displayName, String key, List<?> lores, boolean enchanted) {
		ItemStack item = new ItemStack(Material.valueOf(material));
		ItemMeta meta = item.getItemMeta();
		List<String> finalLores = new ArrayList<String>();

		for (int i = 0; i < lores.size(); i++) {
			// $playercount becomes the count only if a SubServer named key exists and is online,
			// so 12 players gives "12". Otherwise it becomes the retrieve-player-count-error text.
			// $status takes the online placeholder only when online and use-extension is true.
			// Otherwise it takes the offline placeholder.
			finalLores.add(ChatColor.translateAlternateColorCodes('&',
					((String) lores.get(i))
							.replace("$playercount", ServerSelector.getSubServerByName(key) != null
									&& ServerSelector.getSubServerByName(key).isOnline()
											? String.valueOf(ServerSelector.getSubServerByName(key).getPlayerCount())
											: cfg.getString("server-status.retrieve-player-count-error"))
							.replace("$status",
									ServerSelector.getSubServerByName(key) != null
									&& ServerSelector.getSubServerByName(key).isOnline()
											? cfg.getBoolean("server-status.use-extension")
													? cfg.getString("server-status.placeholder-online")
													: cfg.getString("server-status.placeholder-offline")
											: cfg.getString("server-status.placeholder-offline"))));
		}

		if (enchanted) {
			meta.addEnchant(Enchantment.LURE, 1, false);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}

		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
		meta.setLore(finalLores);
		item.setItemMeta(meta);

		NBTItem nbti = new NBTItem(item);
		// The sub-server name is stored on the item under the NBT key "key".
		nbti.setString("key", key);
		return nbti.getItem();
	}
}
