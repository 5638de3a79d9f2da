/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): an item's display name
 * and lore.
 */
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore;
	}

	/**
	 * No lines, like null, mean no lore.
	 */
	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : lore;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) obj).displayName)
				&& Objects.equals(lore, ((ItemMeta) obj).lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
}
