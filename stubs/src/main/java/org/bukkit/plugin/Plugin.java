// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {

	File getDataFolder();

	void onEnable();

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
