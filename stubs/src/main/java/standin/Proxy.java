/*
 * Decodes each request with readUTF, prints it, and answers ServerStatus or PlayerCount back
 * through the same player to the plug-in's incoming listeners.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Stand-in for the BungeeCord proxy with its SrvSelector extension. It holds the state of the
 * servers that "server" lines give it, prints each request it gets, moves players on Connect and
 * ConnectOther, and answers PlayerCount (BungeeCord channel) and ServerStatus (SrvSelector channel)
 * back through the same player to the plug-in's incoming listeners.
 */
public class Proxy {

	private final Server server;
	private final Map<String, Boolean> online = new HashMap<>();
	private final Map<String, Integer> counts = new HashMap<>();

	public Proxy(Server server) {
		this.server = server;
	}

	public void setServer(String name, boolean isOnline, int count) {
		online.put(name, isOnline);
		counts.put(name, count);
	}

	public void receive(Player player, String channel, byte[] message) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			String request = in.readUTF();
			if (channel.equals("SrvSelector") && request.equals("ServerStatus")) {
				String name = in.readUTF();
				server.print("proxy", "ServerStatus " + name);
				ByteArrayOutputStream bytes = reply(request, name);
				new DataOutputStream(bytes).writeBoolean(online.getOrDefault(name, false));
				server.getMessenger().dispatchIncomingMessage(player, channel, bytes.toByteArray());
			} else if (channel.equals("BungeeCord") && request.equals("PlayerCount")) {
				String name = in.readUTF();
				server.print("proxy", "PlayerCount " + name);
				if (!counts.containsKey(name))
					return;
				ByteArrayOutputStream bytes = reply(request, name);
				new DataOutputStream(bytes).writeInt(counts.get(name));
				server.getMessenger().dispatchIncomingMessage(player, channel, bytes.toByteArray());
			} else if (channel.equals("BungeeCord") && request.equals("Connect")) {
				move(request, player.getName(), in.readUTF());
			} else if (channel.equals("BungeeCord") && request.equals("ConnectOther")) {
				move(request, in.readUTF(), in.readUTF());
			} else {
				server.print("proxy", "unknown request " + request + " on " + channel);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private ByteArrayOutputStream reply(String request, String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(request);
		out.writeUTF(name);
		return bytes;
	}

	/**
	 * Unlike BungeeCord, which connects the player to the target server, Connect and ConnectOther
	 * here only print an outcome and move nobody.
	 */
	private void move(String request, String playerName, String target) {
		String outcome = server.getPlayerExact(playerName) == null ? "no such player"
				: online.getOrDefault(target, false) ? playerName + " moved to " + target : target + " is not online";
		server.print("proxy", request + " " + playerName + " " + target + ": " + outcome);
	}
}
