/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): marks a class whose
 * @EventHandler methods receive events.
 */
package org.bukkit.event;

public interface Listener {
}
