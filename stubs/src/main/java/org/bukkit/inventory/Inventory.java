package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's Inventory: a titled row of slots.
 */
public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
