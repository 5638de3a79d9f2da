/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): what owns an inventory.
 */
package org.bukkit.inventory;

public interface InventoryHolder {
}
