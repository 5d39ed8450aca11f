// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}
}
