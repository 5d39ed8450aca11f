// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.potion;

public enum PotionType {
	INSTANT_HEAL
}
