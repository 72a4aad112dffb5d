package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's Inventory: a titled row of slots. Its methods are synchronized,
 * because the plug-in fills menu slots from another thread.
 */
public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public synchronized void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public synchronized ItemStack getItem(int slot) {
		return items[slot];
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
