// Stand-in for the Minecraft server, which is not rebuilt here: it loads the plug-in and hands it
// what players type and click, and nothing more.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Loads the plug-in with its data folder under plugins/, then reads standard input a line at a time:
 * <pre>
 * &lt;player&gt; /&lt;command&gt; [args...]      the player types a command
 * &lt;player&gt; tp &lt;x&gt; &lt;y&gt; &lt;z&gt; [world]     the player walks there
 * &lt;player&gt; click &lt;slot&gt;              a click in the open inventory, else in its own
 * &lt;player&gt; status                    where it is, its mode, flight, effects and items
 * console /&lt;command&gt; [args...]       the console types a command
 * </pre>
 * A player named for the first time joins in world at 0 64 0, in CREATIVE.
 */
public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server("world", "world_nether");
		server.load(new File("plugins"));
		CommandSender console = message -> System.out.println("console: " + ChatColor.stripColor(message));
		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words.length < 2) {
				continue;
			}
			if (words[0].equals("console")) {
				server.dispatchCommand(console, line.substring(line.indexOf('/') + 1));
				continue;
			}
			Player p = players.computeIfAbsent(words[0], name -> {
				Player joined = new Player(name, new Location(server.getWorld("world"), 0, 64, 0));
				joined.setGameMode(GameMode.CREATIVE);
				return joined;
			});
			try {
				if (words[1].startsWith("/")) {
					server.dispatchCommand(p, line.substring(line.indexOf('/') + 1));
				} else if (words[1].equals("tp")) {
					p.teleport(new Location(words.length > 5 ? server.getWorld(words[5]) : p.getLocation().getWorld(),
							Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				} else if (words[1].equals("click")) {
					System.out.println(p.getName() + ": click " + (click(server, p, Integer.parseInt(words[2])) ? "cancelled" : "not cancelled"));
				} else if (words[1].equals("status")) {
					status(p);
				} else {
					System.out.println("unknown: " + line);
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** A click on the slot of the open inventory, else of the player's own; true when it was cancelled. */
	public static boolean click(Server server, Player p, int slot) throws ReflectiveOperationException {
		Inventory clicked = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
		InventoryClickEvent click = new InventoryClickEvent(p, clicked, slot);
		server.getPluginManager().callEvent(click);
		return click.isCancelled();
	}

	private static void status(Player p) {
		String name = p.getName() + ": ";
		System.out.println(name + "at " + p.getLocation() + ", " + p.getGameMode() + ", may fly " + p.getAllowFlight()
				+ ", flying " + p.isFlying());
		System.out.println(name + "effects " + p.getActivePotionEffects());
		for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
			if (p.getInventory().getItem(slot) != null) {
				System.out.println(name + "slot " + slot + ": " + ChatColor.stripColor(p.getInventory().getItem(slot).toString()));
			}
		}
		System.out.println(name + "armour " + Arrays.toString(p.getInventory().getArmorContents()));
	}
}
