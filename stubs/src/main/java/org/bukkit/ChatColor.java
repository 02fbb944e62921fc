// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, printing as their colour codes.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), GOLD('6'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
