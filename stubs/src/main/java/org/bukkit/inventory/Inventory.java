/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): an inventory with a
 * title and a number of slots, each empty (null) or holding an item.
 */
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

	private final String title;
	private final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	/**
	 * Puts each item into the first free slot; returns the items that found none, by argument index.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < contents.length && contents[slot] != null) {
				slot++;
			}
			if (slot < contents.length) {
				contents[slot] = items[i];
			} else {
				leftover.put(i, items[i]);
			}
		}
		return leftover;
	}
}
