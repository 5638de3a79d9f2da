/*
 * Builds an ownerless inventory with nine slots per row, so 3 rows gives 27 slots.
 */
package de.valremex.pluginhider.settings;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public final class InventoryFactory {

	public static Inventory createInventory(String inventorytitle, int rows) {
		return Bukkit.createInventory(null, 9 * rows, inventorytitle);
	}
}
