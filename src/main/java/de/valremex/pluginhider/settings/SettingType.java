/*
 * Lists each kind of setting with the Java class that the factory compares default values against.
 * Both list kinds share List.class, so class matching cannot tell them apart, and the factory
 * inspects list elements instead.
 */
package de.valremex.pluginhider.settings;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;

public enum SettingType {

	STRING(String.class),
	STRINGLIST(List.class),
	BOOLEAN(Boolean.class),
	INTEGER(Integer.class),
	DOUBLE(Double.class),
	FLOAT(Float.class),
	LOCATION(Location.class),
	LOCATIONLIST(List.class),
	ITEMSTACK(ItemStack.class),
	POTION(Potion.class),
	INVENTORY(Inventory.class),
	OBJECT(Object.class);

	private Object javaType;

	SettingType(Object javaType) {
		this.javaType = javaType;
	}

	public Object getJavaType() {
		return this.javaType;
	}
}
