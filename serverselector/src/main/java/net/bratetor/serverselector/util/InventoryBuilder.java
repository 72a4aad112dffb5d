package net.bratetor.serverselector.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This class stands for setting up the servers inventory with it's given items.
 */
public class InventoryBuilder {
	// getting contents from the plugins' configuration.
	private final Inventory inventory;
	/**
	 * Must stay above cfg and inv, because field initializers run in declaration order.
	 */
	private ConfigUtils cfgUtils = new ConfigUtils();
	private Configuration cfg = cfgUtils.getConfiguration("%datafolder%/config.yml");
	private Configuration inv = cfgUtils.getConfiguration("%datafolder%/inventory.yml");
	
	/**
	 * This constructor initializes the inventory and its rows size multiplied by nine.
	 */
	public InventoryBuilder() {
		// Each row holds nine slots, so 3 configured rows give a 27-slot inventory.
		inventory = Bukkit.createInventory(null, cfg.getInt("generic.rows")*9, ChatColor.translateAlternateColorCodes('&', cfg.getString("generic.server_menu_name")));
		// Runs only after the inventory exists, because it writes into it.
		initializeInventory();
	}
	
	/**
	 * This method iterates through the required inventory section of the config and adds the items
	 * with the specified slot-id, its format and data.
	 */
	private void initializeInventory(){
		ItemBuilder builder = new ItemBuilder();
		
		for(String path : inv.getConfigurationSection("inventory").getKeys(false)) {
			builder.build(inventory, 
					inv.getInt("inventory." + path + ".slot"),
					inv.getString("inventory." + path + ".material"),
					inv.getString("inventory." + path + ".display_name"),
					"menu",
					inv.getList("inventory." + path + ".lores"),
					inv.getBoolean("inventory." + path + ".enchanted"),
					inv.getString("inventory." + path + ".key"));
		}
		
		// Menu items are placed asynchronously by ItemBuilder, so their slots may still be empty
		// here and get the background item. The later setItem then replaces it.
		for(int i = 0; i<inventory.getSize(); i++) {
			// Only empty slots are filled. generic.color is passed as the stack's damage value.
			if(inventory.getItem(i) == null)
				inventory.setItem(i, new ItemStack(Material.valueOf(cfg.getString("generic.background_material")), 1, (short)cfg.getInt("generic.color")));
		}
	}
	
	/**
	 * This method can get called from other classes and will return the InventoryBuilder's inventory data after
	 * giving the results of the initializeInventory method.
	 * 
	 * @return current inventory.
	 */
	public Inventory getInventory() {
		return inventory;
	}
}
