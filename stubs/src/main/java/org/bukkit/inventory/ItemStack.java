package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Bukkit API's ItemStack. It also holds the stack's NBT tags for the NBTItem
 * stand-in.
 */
public class ItemStack {

	private final Material type;
	private final short damage;
	private ItemMeta meta;
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/**
	 * The amount is dropped here, while Bukkit's ItemStack keeps it as the stack size.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public Map<String, Object> getTags() {
		return tags;
	}

	@Override
	public String toString() {
		return type + (damage != 0 ? ":" + damage : "") + (meta != null ? " " + meta : "")
				+ (tags.isEmpty() ? "" : " tags" + tags);
	}
}
