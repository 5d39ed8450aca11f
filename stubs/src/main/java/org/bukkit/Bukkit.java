// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {

	/** The last Server made. */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
