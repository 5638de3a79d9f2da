/*
 * Stores an item stack as text, either at the plain path or once per language under that
 * language's prefix (for example "English." plus the path). The constructor builds a text form of
 * the default and registers it as the default for each prefix in use. Reads pass the text to
 * ItemFactory.deserialize, and writes use ItemFactory.serialize. The text "null" in any case
 * stands for no item in both directions. The language-free getter and setter work on
 * Language.getDefault(); the other variants take the language as an argument.
 */
package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.inventory.ItemStack;

/***********************************************/
/**** A generic setting with itemstack value ***/
/***********************************************/

public final class ItemStackSetting extends LocalizedSetting {
	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	@SuppressWarnings("deprecation")
	public ItemStackSetting(SettingManager globalSettingManager, String name, String path, boolean hasLanguage, ItemStack defaultValue) {
		// hasLanguage is fixed here and decides, for every later read and write, whether a
		// language prefix goes before the path.
		super(globalSettingManager, name, path, SettingType.ITEMSTACK, defaultValue, hasLanguage);

		// Save the itemstack
		String itemstackString = "";

		// Each field is written as key=value ending in ";". A plain stack of 5 gives
		// "type=<type>;data=<data>;amount=5;durability=<d>;displayname=null;lore=null;".
		itemstackString += "type=" + ((ItemStack) this.getDefault()).getType().toString() + ";";
		itemstackString += "data=" + ((ItemStack) this.getDefault()).getData().getData() + ";";
		itemstackString += "amount=" + ((ItemStack) this.getDefault()).getAmount() + ";";
		itemstackString += "durability=" + ((ItemStack) this.getDefault()).getDurability() + ";";

		if (((ItemStack) this.getDefault()).getItemMeta().hasDisplayName()) {
			itemstackString += "displayname=" + ((ItemStack) this.getDefault()).getItemMeta().getDisplayName() + ";";
		} else {
			itemstackString += "displayname=null;";
		}

		if (((ItemStack) this.getDefault()).getItemMeta().hasLore()) {
			// Each lore line becomes its own lore= segment, in order, so three lines give three
			// segments.
			for (String lore : ((ItemStack) this.getDefault()).getItemMeta().getLore()) {
				itemstackString += "lore=" + lore + ";";
			}
		} else {
			itemstackString += "lore=null;";
		}

		// Create default settings
		if (this.getHasLanguage()) {
			// Every language starts with the same default text.
			for (Language lang : Language.values()) {
				this.getConfig().addDefault(lang.getPrefix() + this.getPath(), itemstackString);
			}
		} else {
			this.getConfig().addDefault(this.getPath(), itemstackString);
		}
		// copyDefaults puts missing default keys into the live config, so the following save
		// writes them to the file.
		this.getConfig().options().copyDefaults(true);
		this.save();
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Value of the setting.
	/// </value>
	public ItemStack getItemStackValue() {
		// Only this getter reloads the file; getLanguageValue reads whatever is already in memory.
		this.load();

		try {
			String text;

			if (this.getHasLanguage()) {
				text = this.getConfig().getString(Language.getDefault().getPrefix() + this.getPath());
			} else {
				text = this.getConfig().getString(this.getPath());
			}

			// A missing key gives null text, which throws here and falls through to the default.
			if (text.equalsIgnoreCase("null")) {
				return null;
			} else {
				return ItemFactory.deserialize(text);
			}
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			// On a parse or lookup failure the constructor default is returned, not null.
			return (ItemStack) this.getDefault();
		}
	}

	/// <summary>
	/// Gets the value for the given language.
	/// </summary>
	public ItemStack getLanguageValue(Language language) {
		Validate.notNull(language);

		// When hasLanguage is false, the language argument is checked but has no effect on the key
		// read.
		try {
			String text;

			if (this.getHasLanguage()) {
				text = this.getConfig().getString(language.getPrefix() + this.getPath());
			} else {
				text = this.getConfig().getString(this.getPath());
			}

			if (text.equalsIgnoreCase("null")) {
				return null;
			} else {
				return ItemFactory.deserialize(text);
			}
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (ItemStack) this.getDefault();
		}
	}

	/// <summary>
	/// Sets the value of the setting.
	/// </summary>
	public void setValue(ItemStack itemStack) {
		if (itemStack == null) {
			if (this.getHasLanguage()) {
				// Storing the literal "null" means the next read returns null instead of the
				// default.
				this.getConfig().set(Language.getDefault().getPrefix() + this.getPath(), "null");
			} else {
				this.getConfig().set(this.getPath(), "null");
			}
		} else {
			if (this.getHasLanguage()) {
				// With languages on, this writes only the default language's key; other languages
				// keep their own values.
				this.getConfig().set(Language.getDefault().getPrefix() + this.getPath(), ItemFactory.serialize(itemStack));
			} else {
				this.getConfig().set(this.getPath(), ItemFactory.serialize(itemStack));
			}
		}

		this.save();
	}

	/// <summary>
	/// Sets the value of the setting for the given language.
	/// </summary>
	public void setLocalizedValue(Language language, ItemStack itemStack) {
		// Like setValue, but the language decides the key whenever hasLanguage is true.
		Validate.notNull(language);

		if (itemStack == null) {
			if (this.getHasLanguage()) {
				this.getConfig().set(language.getPrefix() + this.getPath(), "null");
			} else {
				this.getConfig().set(this.getPath(), "null");
			}
		} else {
			if (this.getHasLanguage()) {
				this.getConfig().set(language.getPrefix() + this.getPath(), ItemFactory.serialize(itemStack));
			} else {
				this.getConfig().set(this.getPath(), ItemFactory.serialize(itemStack));
			}
		}

		// Each call saves the whole file right away.
		this.save();
	}

	/**
	 * The untyped overrides only cast and pass the call on to the typed methods above.
	 */
	@Override
	public Object getLocalizedValue(Language language) {
		return this.getLanguageValue(language);
	}

	@Override
	public Object getValue() {
		return this.getItemStackValue();
	}

	@Override
	public void setLocalizedValue(Language language, Object value) {
		this.setLocalizedValue(language, (ItemStack) value);
	}

	@Override
	public void setValue(Object value) {
		this.setValue((ItemStack) value);
	}
}
