/*
 * Handles the three player events that make up the selector flow. On join, each entry under the
 * items section of items.yml becomes a selector item in the player's inventory. Right-clicking
 * with a stack tagged srvrslctr opens the InventoryBuilder menu once the configured permission
 * passes. Clicking an icon in a window titled generic.server_menu_name reads its key tag and
 * passes player and key to PluginMessageChannel.connectOther. The three configurations are fetched
 * once in the constructor and shared by all handlers.
 */
package net.bratetor.serverselector.events;

import de.tr7zw.nbtapi.NBTItem;

import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.channel.PluginMessageChannel;
import net.bratetor.serverselector.handler.MessageHandler;
import net.bratetor.serverselector.util.ConfigUtils;
import net.bratetor.serverselector.util.InventoryBuilder;
import net.bratetor.serverselector.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {

    private ServerSelector plugin;
    private ConfigUtils cfgUtils;

    private MessageHandler msgHandle;
    private PluginMessageChannel channel;

    private Configuration items;
    private Configuration cfg;
    private Configuration msg;

    /**
     * This reads ServerSelector.getInstance, so it can only be built after onEnable has set the
     * instance.
     */
    public Events() {
        this.plugin = ServerSelector.getInstance();
        this.cfgUtils = new ConfigUtils();

        this.msgHandle = new MessageHandler();
        this.channel = new PluginMessageChannel();

        this.items = this.cfgUtils.getConfiguration("%datafolder%/items.yml");
        this.cfg = this.cfgUtils.getConfiguration("%datafolder%/config.yml");
        this.msg = this.cfgUtils.getConfiguration("%datafolder%/messages.yml");
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        ItemBuilder builder = new ItemBuilder();
        // getKeys(false) yields only the direct children of items, so each entry becomes one item.
        // For example, items.compass with slot 4 and material COMPASS puts a compass in slot 4,
        // replacing what was there. The key stays null because selector items are recognised by
        // their tag.
        for(String path : this.items.getConfigurationSection("items").getKeys(false)) {
            builder.build(
                    player.getInventory(),
                    this.items.getInt("items." + path + ".slot"),
                    this.items.getString("items." + path + ".material"),
                    this.items.getString("items." + path + ".display_name"),
                    "selector",
                    this.items.getList("items."+ path + ".lores"),
                    this.items.getBoolean("items." + path + ".enchanted"),
                    null
            );
        }
    }

    @EventHandler
    public void listenInteractEvent(PlayerInteractEvent e) {
        // Left clicks and physical actions fall through untouched, so only a right click in the
        // air or on a block can open the menu.
        if(!e.getAction().equals(Action.RIGHT_CLICK_AIR) && !e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
        if(!this.isSlctrItem(e.getPlayer().getItemInHand())) return;

        Player player = e.getPlayer();

        if(!player.hasPermission(this.cfg.getString("permissions.events.use"))) {
            player.sendMessage(this.msgHandle.insufficientPermissionError(this.cfg.getString("permissions.events.use")));
            // Cancelling stops the denied right click from also performing its normal item or
            // block action.
            e.setCancelled(true);
            return;
        }

        InventoryBuilder invBuilder = new InventoryBuilder();
        player.openInventory(invBuilder.getInventory());
    }

    @EventHandler
    public void listenInventoryClickEvent(InventoryClickEvent e) {
        if(e.getClickedInventory() == null) return;

        // Both sides pass through translateAlternateColorCodes, so a name written with & codes in
        // config.yml still matches a title holding the section-sign form.
        if(ChatColor.translateAlternateColorCodes('&',e.getClickedInventory().getTitle()).equals(
                ChatColor.translateAlternateColorCodes('&',this.cfg.getString("generic.server_menu_name"))
        )) {
            // Empty slots return here, before the NBT wrapper, which needs a real stack.
            if(e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)) {
                return;
            }

            Player player = (Player) e.getWhoClicked();
            NBTItem nbti  = new NBTItem(e.getCurrentItem());

            if(!nbti.hasKey("key")) {
                player.sendMessage("§cError! the clicked icon does not contain a key. please check the inventory.yml file if key is missing.");
                e.setCancelled(true);
                return;
            }

            String key = nbti.getString("key");
            this.channel.connectOther(player, key);
            // Cancelling here and on the missing-key path keeps icons from being taken out of the
            // menu.
            e.setCancelled(true);
        }
    }

    // selector items carry the "srvrslctr" NBT tag set by ItemBuilder
    private boolean isSlctrItem(ItemStack item) {
        // an empty hand holds no stack to wrap, so it is no selector item.
        if(item == null || item.getType().equals(Material.AIR)) return false;
        NBTItem nbti = new NBTItem(item);
        return nbti.hasKey("srvrslctr");
    }
}
