/*
 * Stores one text value in the shared config, once under its path or once per language under the
 * language prefix plus the path, and returns it with & color codes translated. getString() reloads
 * the file and reads the default language. getString(language) reads the loaded config for that
 * language. Both return the constructor default, untranslated, if the read fails.
 */
package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.ChatColor;

public final class StringSetting extends LocalizedSetting {

	public StringSetting(SettingManager globalSettingManager, String name,
			String path, boolean hasLanguage, String defaultString) {
		super(globalSettingManager, name, path, SettingType.STRING, defaultString, hasLanguage);
		
		if (getHasLanguage()) {
			for (Language lang : Language.values()) {
				getConfig().addDefault(lang.getPrefix() + getPath(), getDefault());
			}
		} else {
			getConfig().addDefault(getPath(), getDefault());
		}
		
		getConfig().options().copyDefaults(true);
		save();
	}

	public String getString() {
		load();
		try {
			if (getHasLanguage()) {
				// A null from getConfig().getString makes the translation throw, and the catch
				// turns that into the default.
				return ChatColor.translateAlternateColorCodes('&', getConfig().getString(Language.getDefault().getPrefix() + getPath()));
			} else {
				return ChatColor.translateAlternateColorCodes('&', getConfig().getString(getPath()));
			}
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (String) getDefault();
		}
	}

	/**
	 * Without language support the language argument is ignored and the single path is read.
	 */
	public String getString(Language language) {
		Validate.notNull(language);
		try {
			if (getHasLanguage()) {
				return ChatColor.translateAlternateColorCodes('&', getConfig().getString(language.getPrefix() + getPath()));
			} else {
				return ChatColor.translateAlternateColorCodes('&', getConfig().getString(getPath()));
			}
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (String) getDefault();
		}
	}

	@Override
	public Object getLocalizedValue(Language language) {
		return getString(language);
	}

	@Override
	public Object getValue() {
		return getString();
	}
}
