package de.valremex.pluginhider.settings;

import org.apache.commons.lang.Validate;

/***********************************************/
/** A language dependent setting in the file ***/
/***********************************************/

@SuppressWarnings("unused")
public abstract class LocalizedSetting<T> extends Setting<T> {
	/******************************************/
	/******** Global class variables **********/
	/******************************************/

	private final boolean hasLanguage;

	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public LocalizedSetting(SettingManager settingManager, String name, String path, SettingType type, T defaultObject, boolean hasLanguage) {
		super(settingManager, name, path, type, defaultObject);

		// Fixed at construction; it decides whether keys carry a language prefix.
		this.hasLanguage = hasLanguage;
	}

	/// <summary>
	/// Has language.
	/// </summary>
	/// <value>
	/// Indicates if setting is language dependent.
	/// </value>
	public final boolean getHasLanguage() {
		return hasLanguage;
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Localized value of the setting.
	/// </value>
	public abstract T getLocalizedValue(Language language);

	/// <summary>
	/// Sets the value of the setting.
	/// </summary>
	public void setValue(T value) {
		Validate.notNull(value);

		// With languages, only the default language's key is written, e.g. "English.Item" for path
		// "Item". Other languages keep their values.
		if (this.getHasLanguage()) {
			this.getConfig().set(Language.getDefault().getPrefix() + this.getPath(), value);
		} else {
			this.getConfig().set(this.getPath(), value);
		}

		this.save();
	}

	/// <summary>
	/// Sets the localized value of the setting.
	/// </summary>
	public void setLocalizedValue(Language language, T value) {
		Validate.notNull(language);
		Validate.notNull(value);

		// Without languages, every language shares the one path, so writing for any language
		// changes it for all.
		if (this.getHasLanguage()) {
			this.getConfig().set(language.getPrefix() + this.getPath(), value);
		} else {
			this.getConfig().set(this.getPath(), value);
		}

		this.save();
	}
}
