/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): a plugin that the server
 * loaded.
 */
package org.bukkit.plugin;

public interface Plugin {

	boolean isEnabled();
}
