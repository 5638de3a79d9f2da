package de.valremex.pluginhider.settings;

import org.apache.commons.lang.Validate;
import org.bukkit.configuration.file.FileConfiguration;

/***********************************************/
/******* A setting in a configuration file *****/
/***********************************************/

@SuppressWarnings("unused")
public abstract class Setting<T> {
	/******************************************/
	/******** Global class variables **********/
	/******************************************/

	private final SettingManager settingManager;
	private final String name;
	private final String path;
	private final SettingType type;

	/**
	 * The typed getters return this same instance whenever reading the file fails.
	 */
	private final T defaultValue;

	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public Setting(SettingManager settingManager, String name, String path, SettingType type, T defaultObject) {
		// Every argument is required; a null throws IllegalArgumentException before any field is
		// set.
		Validate.notNull(settingManager);
		Validate.notNull(name);
		Validate.notNull(path);
		Validate.notNull(type);
		Validate.notNull(defaultObject);

		this.settingManager = settingManager;
		this.name = name;
		this.path = path;
		this.type = type;

		this.defaultValue = defaultObject;
	}

	/// <summary>
	/// Gets the settings manager.
	/// </summary>
	/// <value>
	/// Settings manager of the setting.
	/// </value>
	public final SettingManager getSettingManager() {
		return settingManager;
	}

	/// <summary>
	/// Gets the settings name.
	/// </summary>
	/// <value>
	/// Name of the setting.
	/// </value>
	public final String getName() {
		return name;
	}

	/// <summary>
	/// Gets the setting file path.
	/// </summary>
	/// <value>
	/// Path of the setting in the configuration file.
	/// </value>
	public final String getPath() {
		return path;
	}

	/// <summary>
	/// Gets the settings type.
	/// </summary>
	/// <value>
	/// Type of the setting.
	/// </value>
	public final SettingType getType() {
		return type;
	}

	/// <summary>
	/// Gets the default value.
	/// </summary>
	/// <value>
	/// Default value of the setting.
	/// </value>
	public final T getDefault() {
		return defaultValue;
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Value of the setting.
	/// </value>
	public abstract T getValue();

	/// <summary>
	/// Sets the value of the setting.
	/// </summary>
	public void setValue(T value) {
		Validate.notNull(value);

		// Changes the in-memory configuration, then writes the whole file at once.
		getConfig().set(path, value);
		save();
	}

	/// <summary>
	/// Gets the configuration file's config.
	/// </summary>
	/// <value>
	/// File configuration of the configuration file.
	/// </value>
	public final FileConfiguration getConfig() {
		// Every setting of one manager shares this configuration and file.
		return settingManager.getSettingFile().getConfig();
	}

	/// <summary>
	/// Saves the file.
	/// </summary>
	public final void save() {
		settingManager.getSettingFile().save();
	}

	/// <summary>
	/// Reloads the file.
	/// </summary>
	public final void load() {
		// Goes through ConfigFile.load, which rereads the file at most once per 60 ticks.
		settingManager.getSettingFile().load();
	}

	/**
	 * These final overrides keep Object's behaviour and stop subclasses from changing it. Equality
	 * and hashing stay identity-based.
	 */
	@Override
	public final String toString() {
		return super.toString();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		// Throws CloneNotSupportedException unless a subclass implements Cloneable.
		return super.clone();
	}

	@Override
	public final boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}
}
