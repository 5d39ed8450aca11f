// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
