/*
 * Creates tagged item stacks from configuration values and puts them into a given inventory slot.
 * build picks the variant by itemType. Selector items get the srvrslctr boolean tag that Events
 * checks on right click. Menu items get a key string that Events reads on click. Both translate &
 * colour codes and can add a hidden enchantment for a glint.
 */
package net.bratetor.serverselector.util;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    public void build(Inventory inv, int slot, String material, String displayName, String itemType, List<?> lores, boolean enchanted, @Nullable String key) {


        // Any itemType other than selector or menu falls through the switch and leaves the slot
        // unchanged.
        switch (itemType) {
            case "selector":
                inv.setItem(slot, this.buildSlctrItem(material, displayName, lores, enchanted));
                break;
            case "menu":
                inv.setItem(slot, this.buildMenuItem(material, displayName, key, lores, enchanted));
                break;
        }
    }

    private ItemStack buildSlctrItem(String material, String displayName, List<?> lores, boolean enchanted) {
        // Material.valueOf needs the exact enum name, such as COMPASS. An unknown or lower-case
        // name throws IllegalArgumentException.
        ItemStack item = new ItemStack(Material.valueOf(material));
        ItemMeta meta = item.getItemMeta();

        List<String> finalLores = new ArrayList<>();
        for(int i = 0; i < lores.size(); i++) {
            // Each lore entry is cast to String, so a non-text entry in the YAML list throws
            // ClassCastException.
            finalLores.add(ChatColor.translateAlternateColorCodes('&', (String) lores.get(i)));
        }

        if(enchanted) {
            // The lure enchantment exists only for the glint, and HIDE_ENCHANTS keeps it out of
            // the tooltip.
            meta.addEnchant(Enchantment.LURE, 1, false);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        meta.setLore(finalLores);

        item.setItemMeta(meta);


        // The tag is written after setItemMeta, and the stack returned is the one nbti.getItem
        // gives, which carries the tag.
        NBTItem nbti = new NBTItem(item);
        nbti.setBoolean("srvrslctr", true);
        item = nbti.getItem();

        return item;
    }

    private ItemStack buildMenuItem(String material, String displayName, String key, List<?> lores, boolean enchanted) {
        ItemStack item = new ItemStack(Material.valueOf(material));
        ItemMeta meta = item.getItemMeta();

        List<String> finalLores = new ArrayList<>();
        for(int i = 0; i < lores.size(); i++) {
            finalLores.add(ChatColor.translateAlternateColorCodes('&', (String) lores.get(i)));
        }

        if(enchanted) {
            meta.addEnchant(Enchantment.LURE, 1, false);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        meta.setLore(finalLores);

        item.setItemMeta(meta);

        NBTItem nbti = new NBTItem(item);
        // Events reads this value back on click and passes it to connectOther as the destination
        // key.
        nbti.setString("key", key);
        item = nbti.getItem();

        return item;
    }
}
