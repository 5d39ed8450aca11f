// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

public enum Sound {
	ENDERMAN_TELEPORT, CHEST_OPEN, CHEST_CLOSE
}
