// Stand-in for Bukkit's CommandSender: the console, which has every permission, or a player, who has
// none; what it is sent is printed.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

	private final String name;
	private final boolean op;
	private final PrintStream out;

	public CommandSender(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores the name, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println(op ? message : "[to " + name + "] " + message);
	}
}
