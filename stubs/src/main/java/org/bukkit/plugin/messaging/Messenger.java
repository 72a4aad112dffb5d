/*
 * Keeps outgoing registrations per plugin and channel and incoming listeners per channel only;
 * unlike Bukkit, channel names are never validated.
 */
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's Messenger: the plug-in channels registered for sending, and the
 * listeners that get what comes in on a channel.
 */
public class Messenger {

	private final Set<List<Object>> outgoing = new HashSet<>();
	private final Map<String, List<PluginMessageListener>> incoming = new HashMap<>();

	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
		outgoing.add(Arrays.asList(plugin, channel));
	}

	public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
		incoming.computeIfAbsent(channel, c -> new ArrayList<>()).add(listener);
	}

	public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
		return outgoing.contains(Arrays.asList(plugin, channel));
	}

	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		for (PluginMessageListener listener : incoming.getOrDefault(channel, new ArrayList<>()))
			listener.onPluginMessageReceived(channel, source, message);
	}
}
