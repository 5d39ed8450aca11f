// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first free slot; what finds none is dropped. */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int free = Arrays.asList(items).indexOf(null);
			if (free >= 0) {
				items[free] = item;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
