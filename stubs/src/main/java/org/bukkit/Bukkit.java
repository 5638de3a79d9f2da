/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): the server's static
 * entry point, with its plugin manager, its scheduler and one world named "world".
 */
package org.bukkit;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	// Replaced by the stand-in server when it starts.
	static PluginManager pluginManager = new PluginManager();
	static BukkitScheduler scheduler = new BukkitScheduler();

	private static final List<World> worlds = Collections.singletonList(new World("world"));

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static List<World> getWorlds() {
		return worlds;
	}

	public static World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		Validate.isTrue(size > 0 && size <= 54 && size % 9 == 0, "Size for custom inventory must be a multiple of 9 up to 54, not " + size);
		return new Inventory(size, title);
	}
}
