/*
 * Each test builds a new server in a fresh temporary folder, enables the plug-in from the test
 * class path, then feeds it text lines through run and checks what was printed. Because run clears
 * the shared buffer first, the line printed on enabling and the output of earlier calls never
 * reach a later assertion. Players, proxy server states and open menus that earlier run calls set
 * up carry over into later calls of the same test.
 */
package net.bratetor.serverselector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in from its plugin.yml on the stand-in server, in an empty folder, and feeds it
 * the stand-in server's input lines.
 */
class ServerSelectorTest {

	/**
	 * JUnit gives each test a new empty directory, so the plug-in's data folder,
	 * plugins/ServerSelector, starts with no files and the default files are written again.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Creating the server also makes it the one that Bukkit's static methods hand calls to,
		// replacing the previous test's server.
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
		server.loadPlugin(getClass().getClassLoader());
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString("UTF-8");
	}

	// start

	@Test
	void startWritesTheDefaultFilesAndFillsTheSubServers() {
		for (String name : new String[] { "config.yml", "messages.yml", "items.yml", "inventory.yml" })
			assertTrue(new File(folder, "plugins/ServerSelector/" + name).isFile(), name);
		assertNotNull(ServerSelector.getSubServerByName("lobby"));
		assertNotNull(ServerSelector.getSubServerByName("survival"));
	}

	// commands

	@Test
	void helpListsTheSyntaxOfEverySubCommand() throws Exception {
		String shown = run("join Alice serverselector.command", "cmd Alice ss help");
		assertTrue(shown.contains("[Alice] » /ss connect <server>\n[Alice] » /ss sendto <player> <server>\n[Alice] » /ss listservers"), shown);
	}

	@Test
	void commandErrors() throws Exception {
		// Bob joins with no permissions, and the console is not a player. Because "*" lets Alice
		// past every permission check, only the unknown argument is left to report.
		assertEquals("[Bob] You lack the permission serverselector.command.\n", run("join Bob", "cmd Bob ss help"));
		assertEquals("[console] Only players can use this command.\n", run("cmd console ss help"));
		assertEquals("[Alice] Unknown argument nope. Type /ss help.\n", run("join Alice *", "cmd Alice ss nope"));
	}

	@Test
	void connectSendsTheTransferMessageThenTheRequest() throws Exception {
		// The player is told before the request goes out, so her message comes before the proxy's
		// line; in sendto below the order is reversed.
		assertEquals("[Alice] You are being sent to the server.\n[proxy] Connect Alice lobby: Alice moved to lobby\n",
				run("server lobby online 1", "join Alice serverselector.command serverselector.command.connect", "cmd Alice ss connect lobby"));
	}

	@Test
	void connectErrors() throws Exception {
		assertEquals("[Alice] Usage: /ss connect <server>\n", run("join Alice *", "cmd Alice ss connect"));
		// Bob has the base command permission but not the connect one, so the sub-command checks
		// its own permission.
		assertEquals("[Bob] You lack the permission serverselector.command.connect.\n",
				run("join Bob serverselector.command", "cmd Bob ss connect lobby"));
	}

	@Test
	void sendToMovesTheOtherPlayer() throws Exception {
		String shown = run("server lobby online 1", "join Alice *", "join Bob", "cmd Alice ss sendto Bob lobby");
		assertEquals("[proxy] ConnectOther Bob lobby: Bob moved to lobby\n[Alice] You are being sent to the server.\n", shown);
	}

	@Test
	void sendToAnOfflinePlayer() throws Exception {
		// Carl never joined, so no player of that name is found.
		assertEquals("[Alice] The player Carl is not online.\n", run("join Alice *", "cmd Alice ss sendto Carl lobby"));
	}

	@Test
	void listServersNamesTheServersOfInventoryYml() throws Exception {
		assertEquals("[Alice] (!) There are currently 2 registered servers: lobby, survival\n",
				run("join Alice *", "cmd Alice ss listservers"));
	}

	// events

	@Test
	void joinGivesTheTaggedSelector() throws Exception {
		String shown = run("join Alice", "show Alice");
		// Alice joins with no permissions and still gets the compass in slot 0, with the srvrslctr
		// tag set to true.
		assertTrue(shown.contains("[Alice] slot 0: COMPASS \"Server Selector (right-click)\""), shown);
		assertTrue(shown.contains("tags{srvrslctr=true}"), shown);
	}

	@Test
	void rightClickRequestsEachServerThenOpensTheMenu() throws Exception {
		String shown = run("join Alice *", "use Alice RIGHT_CLICK_AIR");
		// Two requests go out per server, status before player count, with lobby first and then
		// survival.
		assertEquals("[proxy] ServerStatus lobby\n[proxy] PlayerCount lobby\n[proxy] ServerStatus survival\n[proxy] PlayerCount survival\n", shown);
		// The menu opens only once the scheduler runs its tasks during the wait. show prints the
		// open menu before the player's own inventory, and ":7" is the pane's damage value.
		shown = run("wait 300", "show Alice");
		assertTrue(shown.startsWith("[Alice] == Server Selector (27 slots)\n[Alice] slot 0: STAINED_GLASS_PANE:7\n"), shown);
		assertTrue(shown.contains("[Alice] slot 11: GRASS \"Lobby\""), shown);
	}

	@Test
	void rightClickWithoutPermissionAndLeftClick() throws Exception {
		assertEquals("[Bob] You lack the permission serverselector.use.\n[server] cancelled PlayerInteractEvent\n",
				run("join Bob", "use Bob RIGHT_CLICK_AIR"));
		// Left-clicking, and right-clicking while holding the empty slot 1, print nothing and
		// cancel nothing.
		assertEquals("", run("join Alice *", "use Alice LEFT_CLICK_AIR", "hold Alice 1", "use Alice RIGHT_CLICK_AIR"));
	}

	@Test
	void menuClickMovesThePlayerToTheIconsKey() throws Exception {
		run("server lobby online 1", "join Alice *", "use Alice RIGHT_CLICK_AIR", "wait 300");
		// The slot 11 icon sends the clicking player herself to lobby by ConnectOther, and the
		// click is cancelled either way.
		assertEquals("[proxy] ConnectOther Alice lobby: Alice moved to lobby\n[server] cancelled InventoryClickEvent\n",
				run("click Alice 11"));
		String shown = run("click Alice 0");
		assertTrue(shown.startsWith("[Alice] Error! the clicked icon does not contain a key."), shown);
		assertTrue(shown.endsWith("[server] cancelled InventoryClickEvent\n"), shown);
	}

	@Test
	void selectorCanNotBeDroppedOrClicked() throws Exception {
		// The cancelled drop leaves the compass in slot 0, as the show below confirms.
		assertEquals("[server] cancelled PlayerDropItemEvent\n", run("join Alice", "drop Alice 0"));
		assertEquals("[server] cancelled InventoryClickEvent\n", run("click Alice 0"));
		assertTrue(run("show Alice").contains("slot 0: COMPASS"));
	}

	@Test
	void menuShowsStatusAndPlayerCountFromTheProxy() throws Exception {
		String shown = run("server lobby online 12", "server survival offline 3", "join Alice *",
				"use Alice RIGHT_CLICK_AIR", "wait 300", "show Alice");
		assertTrue(shown.contains("\"Lobby\" lore[Status: online, Players: 12]"), shown);
		assertTrue(shown.contains("\"Survival\" lore[Status: offline, Players: -]"), shown);
		// The offline server shows a dash instead of its count, so 3 must not appear.
		assertFalse(shown.contains("Players: 3"), shown);
	}
}
