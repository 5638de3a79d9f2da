/*
 * Keeps one float value in the shared settings file. The constructor registers and saves the
 * default. Each read reloads the file and reads the entry as a double, then turns it into a Float.
 * The arithmetic helpers read the current value, combine it with the argument and write the result
 * back through setValue. The listener callbacks route into those helpers.
 */
package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;

/***********************************************/
/**** A generic setting with float value *******/
/***********************************************/

public class FloatSetting extends Setting implements SettingListener {
	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public FloatSetting(SettingManager settingManager, String name, String path, Float defaultObject) {
		super(settingManager, name, path, SettingType.FLOAT, defaultObject);

		// Add default settings
		this.getConfig().addDefault(this.getPath(), this.getDefault());
		this.getConfig().options().copyDefaults(true);
		this.save();
	}

	// Get the value of the setting
	public Float getFloatValue() {
		// The reload is throttled by ConfigFile, so repeated reads within its window use the
		// values already in memory.
		this.load();

		try {
			// The double passes through its decimal text before parsing, so a stored 0.1 becomes
			// "0.1" and then 0.1f.
			return Float.valueOf(Double.valueOf(this.getConfig().getDouble(this.getPath())).toString());
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			// On any failure the constructor default is returned, not the last good value.
			return (Float) this.getDefault();
		}
	}

	// Set the value
	public void add(Float value) {
		Validate.notNull(value);

		this.setValue(this.getFloatValue() + value);
	}

	// Set the value
	public void subtract(Float value) {
		Validate.notNull(value);

		this.setValue(this.getFloatValue() - value);
	}

	// Set the value
	public void multiply(Float value) {
		Validate.notNull(value);

		this.setValue(this.getFloatValue() * value);
	}

	// Set the value
	public void divide(Float value) {
		Validate.notNull(value);

		// Float division by zero gives Infinity or NaN rather than an exception, and that result
		// is saved.
		this.setValue(this.getFloatValue() / value);
	}

	@Override
	public Object getValue() {
		return this.getFloatValue();
	}

	@Override
	public void onLoad(Object value) {
		// onLoad divides, onAdd adds, onRemove multiplies and onChange subtracts by the given
		// value.
		this.divide((Float) value);
	}

	@Override
	public void onAdd(Object value) {
		this.add((Float) value);
	}

	@Override
	public void onRemove(Object value) {
		this.multiply((Float) value);
	}

	@Override
	public void onChange(Object value) {
		this.subtract((Float) value);
	}
}
