package de.valremex.pluginhider.settings;

import java.util.logging.Level;

public final class BooleanSetting extends Setting {
	/**********************************************************/
	/***************** Methods of the class ******************/
	/**********************************************************/

	public BooleanSetting(SettingManager globalSettingManager, String name, String path, Boolean defaultValue) {
		super(globalSettingManager, name, path, SettingType.BOOLEAN, defaultValue);

		// Add default settings
		this.getConfig().addDefault(this.getPath(), this.getDefault());
		// With copyDefaults, save writes the default only where the file lacks this path. An
		// existing value is kept.
		this.getConfig().options().copyDefaults(true);
		this.save();
	}

	/**********************************************************/
	/********** Methods for getting boolean value *************/
	/**********************************************************/

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Value of the setting.
	/// </value>
	public Boolean getBooleanValue() {
		// The file is reread before each read, throttled by ConfigFile.
		this.load();

		try {
			// A missing or non-boolean entry yields the registered default rather than throwing.
			return this.getConfig().getBoolean(this.getPath());
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (Boolean) this.getDefault();
		}
	}

	/// <summary>
	/// Toggles the value.
	/// </summary>
	public void toggle() {
		// Reads, then saves the inverted value.
		this.setValue(!this.getBooleanValue());
	}

	@Override
	public Object getValue() {
		return this.getBooleanValue();
	}
}
