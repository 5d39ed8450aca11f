/*
 * Drives the plug-in end to end, as player bob, through typed commands and inventory clicks. Each
 * test builds a Server with two worlds and loads the plug-in into a fresh temporary folder.
 * Commands go through Server.dispatchCommand, and clicks go through Console.click, which fires an
 * InventoryClickEvent at the registered listeners. Results are read from bob's shown lines,
 * location, game mode, effects and inventory, or from data.yml reread from disk. The helpers all
 * use the fields that start sets, so start must run first; calling it again mid-test simulates a
 * restart over the same folder.
 */
package bubu1428;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * PvPBox loaded as the stand-in server loads it, used through typed commands and clicks.
 */
class PvPBoxTest {

	/**
	 * A new folder for each test; load puts the data folder at plugins/<name from plugin.yml>,
	 * which these tests expect to be PvPBox.
	 */
	@TempDir
	File plugins;
	Server server;
	Plugin plugin;
	Player p;

	@BeforeEach
	void start() throws Exception {
		// Making a Server also makes it the one Bukkit.getServer returns, so a second start
		// replaces the first.
		server = new Server("world", "world_nether");
		plugin = server.load(plugins);
		// bob starts with no game mode set (null), unlike players that Console makes, who start in
		// CREATIVE.
		p = new Player("bob", new Location(server.getWorld("world"), 0, 64, 0));
	}

	void type(String line) {
		server.dispatchCommand(p, line);
	}

	void walk(String world, double x, double y, double z) {
		p.teleport(new Location(server.getWorld(world), x, y, z));
	}

	/**
	 * Location prints as "world x y z", for example "world_nether 5.0 70.0 -3.0", the form the
	 * assertions compare.
	 */
	String at() {
		return p.getLocation().toString();
	}

	/**
	 * Reads the file from disk, so only saved points count; a removed point gives "null 0.0 0.0
	 * 0.0", because a missing string is null and a missing number is 0.
	 */
	String saved(String point) {
		FileConfiguration data = YamlConfiguration.loadConfiguration(new File(plugins, "PvPBox/data.yml"));
		return data.getString(point + ".world") + " " + data.getDouble(point + ".x") + " "
				+ data.getDouble(point + ".y") + " " + data.getDouble(point + ".z");
	}

	/**
	 * The last count lines bob was shown, oldest first; this throws if fewer lines were shown.
	 */
	List<String> lastShown(int count) {
		return p.shown.subList(p.shown.size() - count, p.shown.size());
	}

	/**
	 * Only the 36 storage slots, in slot order, skipping empty ones; armour is not included, and
	 * an empty inventory gives "".
	 */
	String items() {
		List<String> items = new ArrayList<>();
		for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
			if (p.getInventory().getItem(slot) != null) {
				items.add(p.getInventory().getItem(slot).toString());
			}
		}
		return String.join(", ", items);
	}

	/**
	 * Clicks the open inventory if there is one, else bob's own; the result is whether a listener
	 * cancelled the event.
	 */
	boolean click(int slot) throws Exception {
		return Console.click(server, p, slot);
	}

	@Test
	void loadCreatesMainAndItsDataFile() {
		assertInstanceOf(Main.class, plugin);
		assertTrue(new File(plugins, "PvPBox/data.yml").isFile());
	}

	@Test
	void helpListsElevenCommandsAndAnArgumentGetsTheUsage() {
		type("hpvp");
		// A header line plus one line for each command: 12 lines for eleven commands.
		assertEquals(12, p.shown.size());
		assertEquals("*****PvPBox*****", p.shown.get(0));
		assertEquals("[PvPBox]/setspec <arene>", p.shown.get(11));
		// With an argument, the command returns false, so Command.execute sends the usage from
		// plugin.yml.
		type("hpvp x");
		assertEquals(List.of("/hpvp"), lastShown(1));
	}

	@Test
	void consoleIsRefusedEveryCommand() {
		List<String> said = new ArrayList<>();
		for (String command : "hpvp pvplobby pvpleave pvpjoin setlobby setarena setleave pvpspec setspec pvpkit delarena".split(" ")) {
			// This sender keeps colour codes, unlike Player, which strips them, so the expected
			// line contains the § codes.
			server.dispatchCommand(said::add, command + " a");
		}
		assertEquals(Collections.nCopies(11, "\u00a7f[\u00a7bPvPBox\u00a7f]\u00a73La console n'est pas un humain"), said);
		// A length of 0 shows that no refused command wrote to data.yml.
		assertEquals(0, new File(plugins, "PvPBox/data.yml").length());
	}

	@Test
	void lobbyIsSavedThenReached() {
		walk("world_nether", 5, 70, -3);
		// No lobby is saved yet, so bob stays where he walked.
		type("pvplobby");
		assertEquals(List.of("[PvPBox]Le lobby N'existe pas!"), p.shown);
		assertEquals("world_nether 5.0 70.0 -3.0", at());
		type("setlobby");
		assertEquals("world_nether 5.0 70.0 -3.0", saved("lobby"));
		walk("world", 0, 0, 0);
		type("pvplobby");
		assertEquals("world_nether 5.0 70.0 -3.0", at());
		// A teleport is followed by a sound, which is recorded as a "sound ..." line.
		assertEquals(List.of("[PvPBox]T\u00e9l\u00e9portation au lobby", "sound ENDERMAN_TELEPORT"), lastShown(2));
	}

	@Test
	void leaveStripsEffectsFlightAndInventory() {
		type("pvpleave");
		assertEquals(List.of("[PvPBox]Le point de leave N'existe pas!"), p.shown);
		assertEquals("world 0.0 64.0 0.0", at());
		walk("world_nether", 1, 2, 3);
		type("setleave");
		assertEquals("world_nether 1.0 2.0 3.0", saved("leave"));
		walk("world", 0, 0, 0);
		// An effect, flight and an item are given first, so the checks after pvpleave show that
		// each one was removed.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
		p.setAllowFlight(true);
		p.setFlying(true);
		p.getInventory().addItem(new ItemStack(Material.ARROW, 1));
		type("pvpleave");
		assertEquals("world_nether 1.0 2.0 3.0", at());
		assertEquals(List.of("[PvPBox]T\u00e9l\u00e9portation au point de leave", "sound ENDERMAN_TELEPORT"), lastShown(2));
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertFalse(p.getAllowFlight() || p.isFlying());
		assertEquals("", items());
	}

	@Test
	void arenaIsSavedThenJoinedInSurvival() {
		walk("world_nether", 4, 5, 6);
		type("setarena a1");
		assertEquals("world_nether 4.0 5.0 6.0", saved("arene.a1"));
		walk("world", 0, 0, 0);
		type("pvpjoin a1");
		assertEquals("world_nether 4.0 5.0 6.0", at());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
	}

	@Test
	void delarenaKeepsTheSpectatorPointOfTheSameName() {
		type("setarena a1");
		type("setspec a1");
		type("delarena a1");
		assertEquals("[PvPBox]Arene suprimera1!", lastShown(1).get(0));
		// Only arene.a1 is removed; spectateur.a1, saved at bob's start point, is kept.
		assertEquals("null 0.0 0.0 0.0", saved("arene.a1"));
		assertEquals("world 0.0 64.0 0.0", saved("spectateur.a1"));
	}

	@Test
	void spectatorPointIsSavedThenReachedWithEffectsAndFlight() {
		walk("world_nether", 7, 8, 9);
		type("setspec s");
		assertEquals("world_nether 7.0 8.0 9.0", saved("spectateur.s"));
		walk("world", 0, 0, 0);
		type("pvpspec s");
		assertEquals("world_nether 7.0 8.0 9.0", at());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		// The effects print in the order they were added, so this also fixes that order;
		// 2147483647 is Integer.MAX_VALUE.
		assertEquals("[SPEED amplifier 1 for 2147483647 ticks, WEAKNESS amplifier 555555 for 2147483647 ticks, "
				+ "SLOW_DIGGING amplifier 555555 for 2147483647 ticks, INVISIBILITY amplifier 555555 for 2147483647 ticks]",
				p.getActivePotionEffects().toString());
		assertTrue(p.getAllowFlight() && p.isFlying());
	}

	@Test
	void pvpkitTeleportsAndOpensTheSelector() {
		walk("world_nether", 1, 1, 1);
		type("setarena a");
		walk("world", 0, 0, 0);
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
		type("pvpkit a");
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertEquals("world_nether 1.0 1.0 1.0", at());
		assertEquals(List.of("[PvPBox]T\u00e9l\u00e9portation \u00e0 l'arene", "sound CHEST_OPEN", "opens ========Kit Selector========="),
				p.shown.subList(1, 4));
		// Opening the selector shows one line per slot, so the last 27 lines are slots 0 to 26.
		List<String> slots = lastShown(27);
		for (int slot = 0; slot < 27; slot++) {
			assertEquals(slot + ": WOOL x1 " + (slot == 11 ? "GREEN 'Basic'" : slot == 13 ? "YELLOW 'Tank'"
					: slot == 15 ? "RED 'Archer'" : "BLACK 'En cours de cr\u00e9ation'"), slots.get(slot));
		}
	}

	/**
	 * Gives bob a bow and a helmet before clicking, so the returned items and the armour check
	 * show that a kit replaces both.
	 */
	String kit(int slot) throws Exception {
		type("pvpkit a");
		p.getInventory().addItem(new ItemStack(Material.BOW, 1));
		p.getInventory().setArmorContents(new ItemStack[] { new ItemStack(Material.IRON_HELMET, 1) });
		assertTrue(click(slot));
		assertNull(p.getOpenInventory());
		assertEquals(List.of("sound CHEST_CLOSE", "closes ========Kit Selector========="), lastShown(2));
		assertEquals("[null, null, null, null]", Arrays.toString(p.getInventory().getArmorContents()));
		return items();
	}

	@Test
	void eachKitReplacesTheInventory() throws Exception {
		type("setarena a");
		// The kits differ in how many healing potions they add: 7 for Basic, 6 for Archer and 5
		// for Tank.
		String potion = ", POTION x1 INSTANT_HEAL 2";
		assertEquals("IRON_SWORD x1, IRON_CHESTPLATE x1, IRON_HELMET x1, IRON_BOOTS x1, IRON_LEGGINGS x1, COOKED_BEEF x10"
				+ potion.repeat(7), kit(11));
		assertEquals("STONE_SWORD x1, LEATHER_CHESTPLATE x1, BOW x1 {ARROW_INFINITE=1}, ARROW x1, LEATHER_HELMET x1, "
				+ "LEATHER_BOOTS x1, LEATHER_LEGGINGS x1, COOKED_BEEF x10" + potion.repeat(6), kit(15));
		assertEquals("IRON_SWORD x1, DIAMOND_HELMET x1, DIAMOND_CHESTPLATE x1, DIAMOND_LEGGINGS x1, DIAMOND_BOOTS x1, COOKED_BEEF x10"
				+ potion.repeat(5), kit(13));
		// Each pvpkit strips effects, so only SLOW from Tank, the last kit chosen, remains.
		assertEquals("[SLOW amplifier 1 for 2147483647 ticks]", p.getActivePotionEffects().toString());
	}

	@Test
	void pointsSurviveARestart() throws Exception {
		walk("world_nether", 1, 2, 3);
		for (String command : List.of("setlobby", "setleave", "setarena a", "setspec s")) {
			type(command);
		}
		// A new server loads the plug-in over the same folder, so the points can only come from
		// data.yml.
		start();
		for (String command : List.of("pvplobby", "pvpleave", "pvpjoin a", "pvpspec s")) {
			walk("world", 0, 0, 0);
			type(command);
			// The command is passed as the failure message, to name which of the four failed.
			assertEquals("world_nether 1.0 2.0 3.0", at(), command);
		}
	}

	@Test
	void missingOrUnknownNamesChangeNothing() {
		walk("world", 1, 1, 1);
		for (String command : List.of("pvpjoin", "pvpspec", "pvpkit", "delarena", "setarena", "setspec")) {
			type(command);
			assertEquals("[PvPBox]veuillez sp\u00e9cifier le nom", lastShown(1).get(0), command);
		}
		for (String command : List.of("pvpjoin", "pvpkit", "delarena")) {
			type(command + " zz");
			assertEquals("[PvPBox]L'arene zz N'existe pas!", lastShown(1).get(0), command);
		}
		type("pvpspec zz");
		assertEquals("[PvPBox]Ce point pour spectateur zz N'existe pas!", lastShown(1).get(0));
		assertEquals("world 1.0 1.0 1.0", at());
		// A null game mode shows that no command reached setGameMode.
		assertNull(p.getGameMode());
		assertNull(p.getOpenInventory());
		// This covers setarena and setspec without a name too: nothing was saved.
		assertEquals(0, new File(plugins, "PvPBox/data.yml").length());
	}

	@Test
	void bareKitStillStripsEffects() {
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
		type("pvpkit");
		assertTrue(p.getActivePotionEffects().isEmpty());
	}

	@Test
	void fillerClickOnlyCancelsAndOtherInventoriesAreLeftAlone() throws Exception {
		type("setarena a");
		type("pvpkit a");
		// Slot 0 holds black filler wool: the click is cancelled, the selector stays open and no
		// kit is given.
		assertTrue(click(0));
		assertNotNull(p.getOpenInventory());
		assertEquals("", items());
		p.closeInventory();
		ItemStack named = new ItemStack(Material.BOW, 1);
		named.getItemMeta().setDisplayName("Basic");
		p.getInventory().addItem(named);
		// With no selector open, the click lands in bob's own inventory; an item named like a kit
		// is neither cancelled nor changed.
		assertFalse(click(0));
		assertEquals("BOW x1 'Basic'", items());
	}
}
