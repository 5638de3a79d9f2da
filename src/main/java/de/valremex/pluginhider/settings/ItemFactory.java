package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/***********************************************/
/**** Creates items and converts their text ****/
/***********************************************/

public final class ItemFactory {

	/// <summary>
	/// Creates one item of the material with the display name.
	/// </summary>
	public static ItemStack createItemStack(Material material, String displayName) {
		Validate.notNull(material);

		ItemStack itemStack = new ItemStack(material, 1, (short) 0, (byte) 0);
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setDisplayName(displayName);
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	/// <summary>
	/// Converts the item to text, e.g. "type=STONE;data=0;amount=1;durability=0;displayname=null;lore=null;",
	/// with one lore= entry per lore line and null for an absent name or lore.
	/// </summary>
	@SuppressWarnings("deprecation")
	public static String serialize(ItemStack itemStack) {
		Validate.notNull(itemStack);

		ItemMeta itemMeta = itemStack.getItemMeta();
		StringBuilder text = new StringBuilder();
		text.append("type=" + itemStack.getType() + ";");
		text.append("data=" + itemStack.getData().getData() + ";");
		text.append("amount=" + itemStack.getAmount() + ";");
		text.append("durability=" + itemStack.getDurability() + ";");
		text.append("displayname=" + (itemMeta.hasDisplayName() ? itemMeta.getDisplayName() : "null") + ";");

		if (itemMeta.hasLore()) {
			for (String lore : itemMeta.getLore()) {
				text.append("lore=" + lore + ";");
			}
		} else {
			text.append("lore=null;");
		}
		return text.toString();
	}

	/// <summary>
	/// Reads an item back from the text that serialize writes. Keys it does not know, such as slot=,
	/// are passed over.
	/// </summary>
	public static ItemStack deserialize(String text) {
		Validate.notNull(text);

		ItemStack itemStack = new ItemStack(Material.valueOf(StringHelper.extractValue(text, "=", "type")),
				Integer.valueOf(StringHelper.extractValue(text, "=", "amount")),
				Short.valueOf(StringHelper.extractValue(text, "=", "durability")),
				Byte.valueOf(StringHelper.extractValue(text, "=", "data")));
		ItemMeta itemMeta = itemStack.getItemMeta();

		String displayName = StringHelper.extractValue(text, "=", "displayname");
		itemMeta.setDisplayName("null".equals(displayName) ? null : displayName);

		List<String> lore = new ArrayList<String>();
		for (String entry : text.split(";")) {
			if (entry.startsWith("lore=") && !entry.equals("lore=null")) {
				lore.add(entry.substring("lore=".length()));
			}
		}
		if (!lore.isEmpty()) {
			itemMeta.setLore(lore);
		}
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
}
