// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The one server: its worlds, the inventories it makes, and the commands of the plug-in it loaded.
 */
public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	/** Becomes the server that Bukkit gives, with a world of each name. */
	public Server(String... worldNames) {
		for (String name : worldNames) {
			worlds.put(name, new World(name));
		}
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}

	/**
	 * Loads the plug-in as its plugin.yml on the classpath says: creates its main class, gives it
	 * the data folder pluginsFolder/name, keeps its commands and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) yml.get("name")));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) ->
				commands.put(name, new Command(name, command.get("usage"), plugin)));
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line typed without its slash. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
