// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The text with its colour codes taken out. */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
