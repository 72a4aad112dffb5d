package org.bukkit;

/**
 * Stand-in for the Bukkit API's ChatColor: the colour codes are translated by the chat library.
 */
public final class ChatColor {

	private ChatColor() {
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
