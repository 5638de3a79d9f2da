package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;

/***********************************************/
/*** A generic setting with integer value ******/
/***********************************************/

public final class IntegerSetting extends Setting {
	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public IntegerSetting(SettingManager globalSettingManager, String name, String path, Integer defaultValue) {
		super(globalSettingManager, name, path, SettingType.INTEGER, defaultValue);

		// Add default settings
		this.getConfig().addDefault(this.getPath(), this.getDefault());
		this.getConfig().options().copyDefaults(true);
		this.save();
	}

	/// <summary>
	/// Gets the value.
	/// </summary>
	/// <value>
	/// Value of the setting.
	/// </value>
	public Integer getIntegerValue() {
		this.load();

		try {
			// A missing or non-numeric entry yields the registered default rather than throwing.
			return this.getConfig().getInt(this.getPath());
		} catch (Exception e) {
			this.getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (Integer) this.getDefault();
		}
	}

	/// <summary>
	/// Adds the specified value.
	/// </summary>
	/// <param name="value">Value to add.</param>
	public void add(Integer value) {
		Validate.notNull(value);

		// int arithmetic wraps on overflow: 2147483647 + 1 stores -2147483648.
		this.setValue(this.getIntegerValue() + value);
	}

	/// <summary>
	/// Subtracts the specified value.
	/// </summary>
	/// <param name="value">Value to subtract.</param>
	public void subtract(Integer value) {
		Validate.notNull(value);

		this.setValue(this.getIntegerValue() - value);
	}

	/// <summary>
	/// Multiplies the specified value.
	/// </summary>
	/// <param name="value">Value to multiply.</param>
	public void multiply(Integer value) {
		Validate.notNull(value);

		// Multiplication wraps the same way on overflow.
		this.setValue(this.getIntegerValue() * value);
	}

	/// <summary>
	/// Divides the specified value.
	/// </summary>
	/// <param name="value">Value to divide.</param>
	public void divide(Integer value) {
		Validate.notNull(value);

		// Truncates toward zero: 7 / 2 = 3 and -7 / 2 = -3. A zero divisor throws
		// ArithmeticException, which is not caught.
		this.setValue(this.getIntegerValue() / value);
	}

	@Override
	public Object getValue() {
		return this.getIntegerValue();
	}
}
