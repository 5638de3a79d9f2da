/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): a player, with the
 * permissions the server granted; messages sent to it are printed as "[to <name>] <message>".
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

public class Player {

	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;

	public Player(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[to " + name + "] " + message);
	}
}
