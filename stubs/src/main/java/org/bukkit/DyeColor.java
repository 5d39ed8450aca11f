// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

public enum DyeColor {
	GREEN, YELLOW, RED, BLACK
}
