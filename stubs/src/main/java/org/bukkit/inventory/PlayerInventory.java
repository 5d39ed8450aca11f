// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.inventory;

/**
 * 36 storage slots, plus the four worn ones that clear() leaves alone.
 */
public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}

	/** null empties the worn slots. */
	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items;
	}
}
