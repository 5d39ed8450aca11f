/*
 * Handles the plugin's chat commands: a help list, commands that save the player's current
 * position as the lobby, the leave point, a named arena or a named spectator point, and commands
 * that teleport the player back to those points. Every point is stored in the shared settings data
 * as a section holding a world name and x, y and z keys. The set commands write all four keys and
 * then call saveData. The travel commands first check that the section exists, then read the keys
 * back into a Location. onEnable must run first, since it builds the kit Menu and calls
 * settings.setup before any command reads data; /pvpkit ends by opening that Menu, whose click
 * handler hands out the kit.
 */
package bubu1428;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Same singleton instance that Menu fetches, so both classes read and write one data store.
	 */
	SettingsManager settings = SettingsManager.getInstance();
	public Main plugin;
	/**
	 * Built once in onEnable and reused by every /pvpkit call, so all players open the same
	 * selector inventory.
	 */
	private Menu menu;

	@Override
	public void onEnable() {
		// The Menu constructor registers its own click listener with this plugin, so kit clicks
		// work without further setup here.
		this.menu = new Menu(this);
		// Must run before any command handler calls getData or saveData.
		settings.setup(this);

		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Checked first because every branch below casts the sender to Player and uses its
		// location or inventory.
		if (!(sender instanceof Player)) { // verifier si c'est un joueur
			sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "La console " + "n'est pas un humain");
			return true;
		}
		final Player p = (Player) sender;
		final PlayerInventory pi = p.getInventory();

		// With arguments, /hpvp matches none of the branches and reaches the final return false,
		// which makes Bukkit show the command's usage text.
		if (cmd.getName().equalsIgnoreCase("hpvp") && args.length == 0) {
			p.sendMessage(ChatColor.DARK_AQUA + "*****" + "PvPBox" + "*****");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/pvpjoin <arene>");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/setarena <arene>");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/delarena <arene>");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/setlobby");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/pvpkit");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/hpvp");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/pvplobby");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/setleave");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/pvpleave");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/pvpspec <arene>");
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "/setspec <arene>");
			return true;
		}

		// Branches test cmd.getName() rather than the typed label, so any alias of a command
		// reaches the same branch.
		if (cmd.getName().equalsIgnoreCase("pvplobby"))  {
			// The lobby only exists once /setlobby has written its section; without it nothing is
			// read.
			if (settings.getData().getConfigurationSection("lobby") == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Le lobby N'existe pas!");
				return true;
			}
			World w = Bukkit.getServer().getWorld(settings.getData().getString("lobby.world"));
			double x = settings.getData().getDouble("lobby.x");
			double y = settings.getData().getDouble("lobby.y");
			double z = settings.getData().getDouble("lobby.z");
			// Only world and coordinates are stored, so the built Location has zero yaw and pitch
			// and the player's saved facing is not restored.
			p.teleport(new Location(w, x, y, z));
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "T\u00e9l\u00e9portation au lobby");
			// Played after the teleport, so the sound comes from the destination; volume 50, pitch
			// 1.
			p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 50, 1);
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("pvpleave"))  {
			if (settings.getData().getConfigurationSection("leave") == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Le point de leave N'existe pas!");
				return true;
			}
			// Removes every active effect, including the endless ones /pvpspec adds and the
			// slowness the Tank kit adds, before leaving.
			for (PotionEffect effect : p.getActivePotionEffects())
				p.removePotionEffect(effect.getType());
			World w = Bukkit.getServer().getWorld(settings.getData().getString("leave.world"));
			double x = settings.getData().getDouble("leave.x");
			double y = settings.getData().getDouble("leave.y");
			double z = settings.getData().getDouble("leave.z");
			p.teleport(new Location(w, x, y, z));
			p.sendMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "T\u00e9l\u00e9portation au point de leave");
			p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 50, 1);
			// Undoes the flight that /pvpspec turns on; allow-flight is cleared before flying is
			// set to false.
			p.setAllowFlight(false);
			p.setFlying(false);
			// Empties the player's inventory, which drops any kit items given by the Menu.
			pi.clear();
			return true;
		}

		// Unlike /pvpkit, a successful join sends no message, plays no sound and opens no menu.
		if (cmd.getName().equalsIgnoreCase("pvpjoin")) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA
						+ "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			// Only args[0] is used; extra arguments are ignored. The name is joined into a dotted
			// config path, so a name such as a.b is stored as a nested section.
			if (settings.getData().getConfigurationSection("arene." + args[0]) == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA
						+ "L'arene " + args[0] + " N'existe pas!");
				return true;
			}

			World w = Bukkit.getServer().getWorld(settings.getData().getString("arene." + args[0] + ".world"));
			double x = settings.getData().getDouble("arene." + args[0] + ".x");
			double y = settings.getData().getDouble("arene." + args[0] + ".y");
			double z = settings.getData().getDouble("arene." + args[0] + ".z");
			p.teleport(new Location(w, x, y, z));
			// The game mode is forced to survival on every join, whatever mode the player was in.
			p.setGameMode(GameMode.SURVIVAL);
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setlobby")) {
			// Any existing lobby is overwritten without a warning.
			settings.getData().set("lobby.world", p.getLocation().getWorld().getName());
			settings.getData().set("lobby.x", p.getLocation().getX());
			settings.getData().set("lobby.y", p.getLocation().getY());
			settings.getData().set("lobby.z", p.getLocation().getZ());
			// Called only after all four keys are set, so the saved section is complete.
			settings.saveData();
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Vous avez ajouter le lobby");
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setarena")){
			if (args.length == 0) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			// Reusing an existing arena name replaces its saved position.
			settings.getData().set("arene." + args[0] + ".world", p.getLocation().getWorld().getName());
			settings.getData().set("arene." + args[0] + ".x", p.getLocation().getX());
			settings.getData().set("arene." + args[0] + ".y", p.getLocation().getY());
			settings.getData().set("arene." + args[0] + ".z", p.getLocation().getZ());
			settings.saveData();
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Vous avez ajouter " + args[0] + "!");
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setleave"))  {
			settings.getData().set("leave.world", p.getLocation().getWorld().getName());
			settings.getData().set("leave.x", p.getLocation().getX());
			settings.getData().set("leave.y", p.getLocation().getY());
			settings.getData().set("leave.z", p.getLocation().getZ());
			settings.saveData();
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Vous avez ajouter le point de leave");
			return true;
		}

		// Spectator points live under their own spectateur section, separate from arenas, so an
		// arena and a spectator point may share a name.
		if (cmd.getName().equalsIgnoreCase("pvpspec")) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA
						+ "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			if (settings.getData().getConfigurationSection("spectateur." + args[0]) == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA
						+ "Ce point pour spectateur " + args[0] + " N'existe pas!");
				return true;
			}

			World w = Bukkit.getServer().getWorld(settings.getData().getString("spectateur." + args[0] + ".world"));
			double x = settings.getData().getDouble("spectateur." + args[0] + ".x");
			double y = settings.getData().getDouble("spectateur." + args[0] + ".y");
			double z = settings.getData().getDouble("spectateur." + args[0] + ".z");
			p.teleport(new Location(w, x, y, z));
			p.setGameMode(GameMode.SURVIVAL);
			// A duration of Integer.MAX_VALUE ticks keeps each effect on until it is removed,
			// which /pvpleave and /pvpkit do; amplifier 1 gives level II speed.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
					Integer.MAX_VALUE, 1));
			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
					Integer.MAX_VALUE, 555555));
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,
					Integer.MAX_VALUE, 555555));
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,
					Integer.MAX_VALUE, 555555));
			// Allow-flight is set before flying because Bukkit rejects setFlying(true) for a
			// player who may not fly.
			p.setAllowFlight(true);
			p.setFlying(true);

			return true;
		}

		if (cmd.getName().equalsIgnoreCase("setspec")) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			// Same write pattern as /setarena, but under spectateur, which /pvpspec reads.
			settings.getData().set("spectateur." + args[0] + ".world", p.getLocation().getWorld().getName());
			settings.getData().set("spectateur." + args[0] + ".x", p.getLocation().getX());
			settings.getData().set("spectateur." + args[0] + ".y", p.getLocation().getY());
			settings.getData().set("spectateur." + args[0] + ".z", p.getLocation().getZ());
			settings.saveData();
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Vous avez ajouter le point de spectateur");
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("pvpkit")) {
			// This runs before the name check, so even /pvpkit with no name or an unknown arena
			// strips the player's effects.
			for (PotionEffect effect : p.getActivePotionEffects())
				p.removePotionEffect(effect.getType());
			if (args.length == 0) { 
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			// Kits are tied to arenas: the name is checked against the same arene sections that
			// /pvpjoin uses.
			if (settings.getData().getConfigurationSection("arene." + args[0]) == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "L'arene " + args[0] + " N'existe pas!");
				return true;
			}

			World w = Bukkit.getServer().getWorld(settings.getData().getString("arene." + args[0] + ".world"));
			double x = settings.getData().getDouble("arene." + args[0] + ".x");
			double y = settings.getData().getDouble("arene." + args[0] + ".y");
			double z = settings.getData().getDouble("arene." + args[0] + ".z");
			p.teleport(new Location(w, x, y, z));
			p.setGameMode(GameMode.SURVIVAL);
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "T\u00e9l\u00e9portation \u00e0 l'arene");
			p.playSound(p.getLocation(), Sound.CHEST_OPEN, 50, 1);
			// The kit is given later, when the player clicks an item in this inventory
			// (Menu.onInventoryClick).
			this.menu.show(p);
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("delarena")) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "veuillez sp\u00e9cifier le nom");
				return true;
			} 
			if (settings.getData().getConfigurationSection("arene." + args[0]) == null) {
				p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
						+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "L'arene " + ChatColor.RED + args[0] + " N'existe pas!");
				return true;
			}
			// Setting the section path to null removes the whole arena section, including its
			// world and x, y, z keys.
			settings.getData().set("arene." + args[0], null);

			settings.saveData();
			p.sendMessage(ChatColor.WHITE +  "[" + ChatColor.AQUA + "PvPBox"
					+ ChatColor.WHITE + "]" + ChatColor.DARK_AQUA + "Arene suprimer" + args[0] + "!");
			return true;
		}
		// Reached for any command name not matched above, and for /hpvp with arguments.
		return false;
	}
}
