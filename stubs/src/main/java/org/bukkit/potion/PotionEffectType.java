// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, WEAKNESS, SLOW_DIGGING, INVISIBILITY, SLOW
}
