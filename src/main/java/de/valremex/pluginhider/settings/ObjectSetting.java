/*
 * Stores a value of any type in the shared config, either once under its path or once per language
 * under the language prefix plus the path. Reads return the raw config object with no conversion.
 * getValue reloads the file and uses the default language, while getLocalizedValue reads the
 * config as last loaded for the given language.
 */
package de.valremex.pluginhider.settings;

import java.util.logging.Level;

public final class ObjectSetting extends LocalizedSetting<Object> {

	public ObjectSetting(SettingManager settingManager, String name,
			String path, boolean hasLanguage, Object defaultObject) {
		super(settingManager, name, path, SettingType.OBJECT, defaultObject, hasLanguage);
		
		// Each language key gets the default as it is.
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

	@Override
	public Object getValue() {
		load();
		try {
			if (getHasLanguage()) {
				// Only the default language's key is read here; other languages go through
				// getLocalizedValue.
				return this.getConfig().get(Language.getDefault().getPrefix() + getPath());
			} else {
				return this.getConfig().get(getPath());
			}
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return getDefault();
		}
	}

	@Override
	public Object getLocalizedValue(Language language) {
		// There is no load() here, and failures print a stack trace instead of going to the plugin
		// logger.
		try {
			if (getHasLanguage()) {
				return getConfig().get(language.getPrefix() + getPath());
			} else {
				return getConfig().get(getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return getDefault();
		}
	}
}
