/*
 * Picks the concrete setting class from the runtime type of the default value. Lists are routed by
 * their first element and inventories by instanceof. Other values are matched by exact class
 * against SettingType's Java types, and anything unmatched becomes an ObjectSetting.
 */
package de.valremex.pluginhider.settings;

import java.util.List;

import org.apache.commons.lang.Validate;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class SettingFactory {

	public Setting<?> createSetting(SettingManager manager, String name, String path, boolean hasLanguage, Object defaultObject) {
		Validate.notNull(defaultObject);

		if (defaultObject instanceof List<?>) {
			// An empty list is rejected because the element type is read from index 0. A list
			// whose first element is neither a String nor a Location falls through to the later
			// checks and ends as an ObjectSetting.
			Validate.notEmpty((List<?>) defaultObject);
			if (((List<?>) defaultObject).get(0) instanceof String) {
				return new StringListSetting(manager, name, path, hasLanguage, (List<String>) defaultObject);
			} else if (((List<?>) defaultObject).get(0) instanceof Location) {
				return new LocationListSetting(manager, name, path, (List<Location>) defaultObject);
			}
		}
		if (defaultObject instanceof Inventory) {
			return new InventorySetting(manager, name, path, (Inventory) defaultObject);
		}
		for (SettingType type : SettingType.values()) {
			// This is exact class equality, so subclasses never match. STRINGLIST and LOCATIONLIST
			// hold List.class, which a concrete list class never equals. POTION, INVENTORY and
			// OBJECT have no branch below, so those values fall out to the ObjectSetting.
			if (type.getJavaType() == defaultObject.getClass()) {
				if (type == SettingType.STRING) {
					return new StringSetting(manager, name, path, hasLanguage, (String) defaultObject);
				} else if (type == SettingType.BOOLEAN) {
					// Boolean, integer, double, location and float settings take no hasLanguage
					// flag, so it is dropped for them.
					return new BooleanSetting(manager, name, path, (Boolean) defaultObject);
				} else if (type == SettingType.INTEGER) {
					return new IntegerSetting(manager, name, path, (Integer) defaultObject);
				} else if (type == SettingType.DOUBLE) {
					return new DoubleSetting(manager, name, path, (Double) defaultObject);
				} else if (type == SettingType.LOCATION) {
					return new LocationSetting(manager, name, path, (Location) defaultObject);
				} else if (type == SettingType.ITEMSTACK) {
					return new ItemStackSetting(manager, name, path, hasLanguage, (ItemStack) defaultObject);
				} else if (type == SettingType.FLOAT) {
					return new FloatSetting(manager, name, path, (Float) defaultObject);
				}
			}
		}
		return new ObjectSetting(manager, name, path, hasLanguage, defaultObject);
	}
}
