// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.entity;

public interface HumanEntity {

	void closeInventory();
}
