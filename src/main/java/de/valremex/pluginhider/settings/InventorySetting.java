/*
 * Saves an inventory under three child keys of the path: Size, Title and Contents. Contents is a
 * string list with one entry per occupied slot. Each entry is written as "slot=<index>;" followed
 * by ItemFactory's text for the item. The constructor registers these keys as defaults from the
 * given inventory. setValue overwrites them, and getInventoryValue reloads the file and builds a
 * new inventory from them.
 */
package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/***********************************************/
/**** A generic setting with inventory value ***/
/***********************************************/

public class InventorySetting extends Setting {
	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	@SuppressWarnings("deprecation")
	public InventorySetting(SettingManager settingManager, String name, String path, Inventory defaultObject) {
		super(settingManager, name, path, SettingType.INVENTORY, defaultObject);

		// Add default settings
		this.getConfig().addDefault(this.getPath() + ".Size", defaultObject.getSize());
		this.getConfig().addDefault(this.getPath() + ".Title", defaultObject.getTitle());

		List<String> contents = new ArrayList<String>();

		for (int i = 0; i < defaultObject.getSize(); i++) {
			// Empty and AIR slots are left out, so a 27-slot inventory holding items in slots 0
			// and 5 stores two entries.
			if (!(defaultObject.getItem(i) == null) && !(defaultObject.getItem(i).getType() == Material.AIR)) {
				// An item in slot 5 is stored as "slot=5;" plus its serialized form.
				contents.add("slot=" + i + ";" + ItemFactory.serialize(defaultObject.getItem(i)));
			}
		}

		this.getConfig().addDefault(this.getPath() + ".Contents", contents);
		this.getConfig().options().copyDefaults(true);
		this.save();
	}

	// Get the value of the setting
	public Inventory getInventoryValue() {
		this.load();

		try {
			// The inventory has no holder. A Size that createInventory rejects throws, and the
			// catch then returns the default.
			Inventory inventory = Bukkit.createInventory(null, this.getConfig().getInt(this.getPath() + ".Size"), this.getConfig().getString(this.getPath() + ".Title"));

			List<String> contents = this.getConfig().getStringList(this.getPath() + ".Contents");

			for (String item : contents) {
				// 1602 marks an item without a stored slot
				int slot = 1602;

				// If an entry has more than one slot segment, the last one wins. A non-numeric
				// slot value throws and leads to the default.
				for (String information : item.split(";")) {
					if (information.startsWith("slot")) {
						slot = Integer.valueOf(StringHelper.extractValue(information, "=", "slot"));
					}
				}

				item = item.replaceAll("slot=" + StringHelper.extractValue(item, "=", "slot") + ",", "");

				ItemStack itemObject = ItemFactory.deserialize(item);

				// Entries with no slot segment go into the first free space; the others go back to
				// their stored index.
				if (slot == 1602) {
					inventory.addItem(itemObject);
				} else {
					inventory.setItem(slot, itemObject);
				}
			}
			return inventory;
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			// The default is the same Inventory object given to the constructor, so changes a
			// caller makes to it persist here.
			return (Inventory) this.getDefault();
		}
	}

	// Set the value
	public void setValue(Inventory inventory) {
		Validate.notNull(inventory);

		this.getConfig().set(this.getPath() + ".Size", inventory.getSize());
		this.getConfig().set(this.getPath() + ".Title", inventory.getTitle());

		List<String> contents = new ArrayList<String>();

		for (int i = 0; i < inventory.getSize(); i++) {
			if (!(inventory.getItem(i) == null) && !(inventory.getItem(i).getType() == Material.AIR)) {
				contents.add("slot=" + i + ";" + ItemFactory.serialize(inventory.getItem(i)));
			}
		}

		this.getConfig().set(this.getPath() + ".Contents", contents);

		// The three keys are written together and then saved at once.
		this.save();
	}

	@Override
	public Object getValue() {
		return this.getInventoryValue();
	}

	@Override
	public void setValue(Object value) {
		this.setValue((Inventory) value);
	}
}
