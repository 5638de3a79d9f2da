package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.Validate;

/***********************************************/
/***** A generic setting with list value *******/
/***********************************************/

public abstract class ListSetting<T> extends Setting<List<T>> {
	/******************************************/
	/******** Global class variables **********/
	/******************************************/

	private int index;

	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public ListSetting(SettingManager settingManager, String name, String path, SettingType type, List<T> defaultObject) {
		super(settingManager, name, path, type, defaultObject);

		this.index = 0;

		// The default list needs at least one element, because every fallback below returns its
		// first element.
		Validate.notEmpty(defaultObject);
	}

	/// <summary>
	/// To the array.
	/// </summary>
	/// <value>
	/// Value of the setting, translated to an array.
	/// </value>
	public abstract T[] toArray();

	/// <summary>
	/// Gets the next value, starting over after the last one.
	/// </summary>
	public T getNextValue() {
		try {
			List<T> list = this.getValue();

			// A cursor past the end of a list that has shrunk starts over at the first element.
			if (index >= list.size()) {
				index = 0;
			}
			T object = list.get(index);

			if (index == list.size() - 1) {
				index = 0;
			} else {
				index++;
			}

			return object;
		} catch (Exception e) {
			e.printStackTrace();

			return this.getDefault().get(0);
		}
	}

	/// <summary>
	/// Gets a random value out of the file.
	/// </summary>
	/// <value>
	/// Random value of the setting.
	/// </value>
	public T getRandomValue() {
		try {
			// An empty list makes nextInt(0) throw, which falls back to the default's first
			// element.
			return this.getValue().get(new Random().nextInt(this.getValue().size()));
		} catch (Exception e) {
			e.printStackTrace();

			return this.getDefault().get(0);
		}
	}

	/**
	 * Adds the value.
	 *
	 * @param value
	 *            the value
	 */
	public final void addValue(T value) {
		Validate.notNull(value);
		List<T> list = this.getValue();
		list.add(value);
		this.setValue(list);
	}

	/**
	 * Removes the value.
	 *
	 * @param value
	 *            the value
	 */
	public final void removeValue(T value) {
		Validate.notNull(value);

		List<T> list = this.getValue();
		// Removes the first equal element, if there is one. A value not found still rewrites and
		// saves the list.
		list.remove(value);
		this.setValue(list);
	}

	/**
	 * Removes the index.
	 *
	 * @param position
	 *            the index
	 */
	public final void removeIndex(int position) {
		Validate.notNull(position);

		List<T> list = this.getValue();
		// Removes by position; an index outside the list throws IndexOutOfBoundsException, which
		// is not caught.
		list.remove(position);
		this.setValue(list);
	}

	public final void clear() {
		// Saves an empty list. Later reads through getNextValue or getRandomValue then fall back
		// to the default's first element.
		this.setValue(new ArrayList<T>());
	}
}
