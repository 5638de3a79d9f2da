package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;

public final class DoubleSetting extends Setting implements SettingListener {
	/**********************************************************/
	/***************** Methods of the class ******************/
	/**********************************************************/

	public DoubleSetting(SettingManager globalSettingManager, String name, String path, Double defaultValue) {
		super(globalSettingManager, name, path, SettingType.DOUBLE, defaultValue);

		// Add default settings
		this.getConfig().addDefault(this.getPath(), this.getDefault());
		this.getConfig().options().copyDefaults(true);
		// As with the other settings, the default is written only if the path is absent.
		this.save();
	}

	/**********************************************************/
	/********** Methods for getting double value **************/
	/**********************************************************/

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Value of the setting.
	/// </value>
	public Double getDoubleValue() {
		this.load();

		try {
			// A missing or non-numeric entry yields the registered default rather than throwing.
			return this.getConfig().getDouble(this.getPath());
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (Double) this.getDefault();
		}
	}

	/// <summary>
	/// Adds the specified value.
	/// </summary>
	/// <param name="value">Value to add.</param>
	public void add(Double value) {
		Validate.notNull(value);
		// Reads the current file value, applies the operation and saves. Every call is a separate
		// read and save.
		this.setValue(this.getDoubleValue() + value);
	}

	/// <summary>
	/// Subtracts the specified value.
	/// </summary>
	/// <param name="value">Value to subtract.</param>
	public void subtract(Double value) {
		Validate.notNull(value);
		this.setValue(this.getDoubleValue() - value);
	}

	/// <summary>
	/// Multiplies the specified value.
	/// </summary>
	/// <param name="value">Value to multiply.</param>
	public void multiply(Double value) {
		Validate.notNull(value);
		this.setValue(this.getDoubleValue() * value);
	}

	/// <summary>
	/// Divides the specified value.
	/// </summary>
	/// <param name="value">Value to divide.</param>
	public void divide(Double value) {
		Validate.notNull(value);
		// Division by zero does not throw here: 5.0 / 0.0 stores Infinity and 0.0 / 0.0 stores
		// NaN.
		this.setValue(this.getDoubleValue() / value);
	}

	@Override
	public Object getValue() {
		return this.getDoubleValue();
	}

	@Override
	public void onLoad(Object value) {
		this.divide((Double) value);
	}

	@Override
	public void onAdd(Object value) {
		this.add((Double) value);
	}

	@Override
	public void onRemove(Object value) {
		this.multiply((Double) value);
	}

	@Override
	public void onChange(Object value) {
		this.subtract((Double) value);
	}
}
