/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): only the class is named.
 */
package org.bukkit.potion;

public class Potion {
}
