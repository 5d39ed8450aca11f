// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final Object data;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this(type, amount, null);
	}

	/** data: what tells items of one material apart, such as a wool's colour or a potion. */
	public ItemStack(Material type, int amount, Object data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** Material, amount, then the data, display name and enchantments that it has. */
	@Override
	public String toString() {
		return type + " x" + amount + (data == null ? "" : " " + data)
				+ (meta.getDisplayName() == null ? "" : " '" + meta.getDisplayName() + "'")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
