package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for NBT-API's NBTItem: keeps tags on the item stack and reads them back. A null value
 * removes the tag.
 */
public class NBTItem {

	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item;
	}

	public void setBoolean(String key, Boolean value) {
		set(key, value);
	}

	public void setString(String key, String value) {
		set(key, value);
	}

	private void set(String key, Object value) {
		if (value == null)
			item.getTags().remove(key);
		else
			item.getTags().put(key, value);
	}

	public boolean hasKey(String key) {
		return item.getTags().containsKey(key);
	}

	public String getString(String key) {
		return (String) item.getTags().get(key);
	}

	public ItemStack getItem() {
		return item;
	}
}
