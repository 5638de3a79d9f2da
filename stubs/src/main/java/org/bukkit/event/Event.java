/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): the base of all events.
 */
package org.bukkit.event;

public abstract class Event {
}
