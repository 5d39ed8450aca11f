// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
