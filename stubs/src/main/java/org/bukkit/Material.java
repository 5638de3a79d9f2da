/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): a few common item types.
 */
package org.bukkit;

public enum Material {
	AIR,
	STONE,
	DIRT,
	COBBLESTONE,
	DIAMOND,
	DIAMOND_SWORD,
	APPLE,
	PAPER
}
