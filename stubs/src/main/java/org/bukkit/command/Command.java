// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A command that a plug-in's plugin.yml declares.
 */
public class Command {

	private final String name;
	private final String usage;
	private final Plugin owner;

	public Command(String name, String usage, Plugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	/** Hands the command to its plug-in; when onCommand returns false the sender gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = owner.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage(usage);
		}
		return done;
	}
}
