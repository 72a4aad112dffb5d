package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Proxy;

/**
 * Stand-in for the Bukkit server. Started in a folder that holds plugins/*.jar, it enables each
 * jar's plug-in from its plugin.yml with the data folder plugins/NAME/, then reads input lines
 * (see README.md) from standard input and prints what players see as "[NAME] text".
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final Messenger messenger = new Messenger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	/**
	 * A player's plug-in messages go straight to this in-process proxy, not over the player's
	 * network connection as on a real server.
	 */
	private final Proxy proxy = new Proxy(this);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console = message -> print("console", message);

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server replaces the one that Bukkit hands calls to, whereas the real
		// Bukkit.setServer throws once a server is already set.
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/**
	 * Enables the plug-in whose plugin.yml the class loader holds, as a server does with a jar.
	 */
	public void loadPlugin(ClassLoader loader) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		Map<String, Command> own = new HashMap<>();
		ConfigurationSection section = description.getConfigurationSection("commands");
		for (String label : section == null ? new HashSet<String>() : section.getKeys(false)) {
			Command command = new Command();
			own.put(label, command);
			commands.put(label, command);
			List<?> aliases = description.getList("commands." + label + ".aliases");
			for (Object alias : aliases == null ? Arrays.asList() : aliases)
				commands.put(alias.toString(), command);
		}
		plugin.init(this, new File(folder, "plugins/" + name), own);
		plugin.onEnable();
		print("server", "enabled " + name);
	}

	public void run(String line) throws Exception {
		scheduler.runTasks(0);
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#"))
			return;
		switch (words[0]) {
		case "join":
			Player joined = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
			players.put(words[1].toLowerCase(), joined);
			callEvent(new PlayerJoinEvent(joined));
			break;
		case "hold":
			player(words[1]).setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "cmd":
			dispatch(words[1].equals("console") ? console : player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "use":
			Player user = player(words[1]);
			callEvent(new PlayerInteractEvent(user, Action.valueOf(words[2]), user.getItemInHand()));
			break;
		case "click":
			Player clicker = player(words[1]);
			// While a menu is open, every click lands in it, so the player's own slots can't be
			// clicked; on a real server a click can hit either inventory of the view.
			Inventory view = clicker.getOpenInventory() != null ? clicker.getOpenInventory() : clicker.getInventory();
			callEvent(new InventoryClickEvent(clicker, view, Integer.parseInt(words[2])));
			break;
		case "drop":
			Player dropper = player(words[1]);
			Inventory own = dropper.getInventory();
			int slot = Integer.parseInt(words[2]);
			if (!callEvent(new PlayerDropItemEvent(dropper, new Item(own.getItem(slot)))).isCancelled())
				own.setItem(slot, null);
			break;
		case "server":
			proxy.setServer(words[1], words[2].equals("online"), Integer.parseInt(words[3]));
			break;
		case "wait":
			scheduler.runTasks(System.currentTimeMillis() + Long.parseLong(words[1]));
			break;
		case "show":
			Player shown = player(words[1]);
			if (shown.getOpenInventory() != null)
				show(shown.getName(), shown.getOpenInventory());
			show(shown.getName(), shown.getInventory());
			break;
		default:
			print("server", "unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Event callEvent(Event event) throws Exception {
		pluginManager.callEvent(event);
		if (event.isCancelled())
			print("server", "cancelled " + event.getClass().getSimpleName());
		return event;
	}

	private void show(String name, Inventory inventory) {
		print(name, "== " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				print(name, "slot " + slot + ": " + inventory.getItem(slot));
	}

	private Player player(String name) {
		Player player = getPlayerExact(name);
		if (player == null)
			throw new IllegalArgumentException("no player named " + name);
		return player;
	}

	/**
	 * Prints one line that a player (or the console, the server, the proxy) sees, without colour codes.
	 */
	public void print(String who, String text) {
		out.println("[" + who + "] " + net.md_5.bungee.api.ChatColor.stripColor(text));
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public Player getPlayer(String name) {
		if (getPlayerExact(name) != null)
			return getPlayerExact(name);
		for (Player player : players.values())
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()))
				return player;
		return null;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Proxy getProxy() {
		return proxy;
	}
}
