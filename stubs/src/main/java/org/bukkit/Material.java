package org.bukkit;

/**
 * Stand-in for the Bukkit API's Material: the names that the plug-in's code and its shipped yml files
 * use.
 */
public enum Material {
	AIR, COMPASS, STAINED_GLASS_PANE, GRASS, DIAMOND_SWORD
}
