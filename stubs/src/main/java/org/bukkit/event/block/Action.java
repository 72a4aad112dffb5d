package org.bukkit.event.block;

/**
 * Stand-in for the Bukkit API's interact Action.
 */
public enum Action {
	LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, PHYSICAL
}
