package net.bratetor.serverselector.channel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.bratetor.serverselector.ServerSelector;
import net.bratetor.serverselector.util.SubServer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * This class sends the plugin's requests to the proxy and takes its replies. Plugin messages need a
 * player connection, so every request goes out through the given player.
 */
public class PluginMessageChannel implements PluginMessageListener {

	public void connect(Player player, String server) {
		send(player, "BungeeCord", "Connect", server);
	}
	
	public void connectOther(Player player, String server) {
		send(player, "BungeeCord", "ConnectOther", player.getName(), server);
	}
	
	public void retrievePlayerCount(Player player, String server) {
		send(player, "BungeeCord", "PlayerCount", server);
	}
	
	/**
	 * The status request goes to the proxy's SrvSelector extension.
	 */
	public void retrieveServerStatus(Player player, String server) {
		send(player, "SrvSelector", "ServerStatus", server);
	}
	
	private void send(Player player, String channel, String... data) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for(String s : data) out.writeUTF(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.sendPluginMessage(ServerSelector.getInstance(), channel, bytes.toByteArray());
	}

	/**
	 * The proxy's PlayerCount reply sets the sub-server's player count, the SrvSelector reply its status.
	 */
	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			String subchannel = in.readUTF();
			boolean playerCount = channel.equals("BungeeCord") && subchannel.equals("PlayerCount");
			boolean status = channel.equals("SrvSelector") && subchannel.equals("ServerStatus");
			if(!playerCount && !status) return;
			SubServer server = ServerSelector.getSubServerByName(in.readUTF());
			if(server == null) return;
			if(playerCount) {
				server.setPlayerCount(in.readInt());
			}else {
				server.setServerStatus(in.readBoolean());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
