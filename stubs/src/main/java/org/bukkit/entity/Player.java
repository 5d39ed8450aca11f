// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player with no client: what it is shown is printed behind its name and kept in shown.
 */
public class Player implements CommandSender, HumanEntity {

	/** The lines this player was shown, colour codes taken out. */
	public final List<String> shown = new ArrayList<>();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private GameMode gameMode;
	private boolean allowFlight;
	private boolean flying;
	private Inventory openInventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	private void show(String text) {
		String line = ChatColor.stripColor(text);
		shown.add(line);
		System.out.println(name + ": " + line);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	/** A copy, so effects can be removed while it is walked. */
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory this player has open, null when none. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opens " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			show(slot + ": " + inventory.getItem(slot));
		}
	}

	@Override
	public void closeInventory() {
		if (openInventory != null) {
			show("closes " + openInventory.getName());
		}
		openInventory = null;
	}
}
