/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): a world, known by its
 * name, with its spawn location.
 */
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
	}
}
