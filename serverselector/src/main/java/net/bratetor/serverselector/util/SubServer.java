/*
 * Holds one server's fixed name and its changeable online flag and player count, which callers
 * update through the setters and read back through the getters.
 */
package net.bratetor.serverselector.util;

/**
 * This class contains various getter and setter methods for server-data.
 */
public class SubServer {
	/**
	 * Starts false, so a new server reads as offline until setServerStatus is called.
	 */
	private boolean server_status;
	private String name;
	/**
	 * Starts at zero until setPlayerCount is called.
	 */
	private int player_count;

	public SubServer(String name) {
		this.name = name;
	}

	public boolean isOnline() {
		return server_status;
	}

	public void setServerStatus(boolean status) {
		this.server_status = status;
	}

	public String getServerName() {
		return name;
	}

	public int getPlayerCount() {
		return player_count;
	}

	public void setPlayerCount(int count) {
		this.player_count = count;
	}
}
