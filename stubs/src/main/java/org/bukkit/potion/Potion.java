// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {

	private final PotionType type;
	private final int level;

	public Potion(PotionType type, int level) {
		this.type = type;
		this.level = level;
	}

	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.POTION, amount, this);
	}

	@Override
	public String toString() {
		return type + " " + level;
	}
}
