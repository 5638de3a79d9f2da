package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.Validate;

/***********************************************/
/**** A generic localized setting with list ****/
/**************** language support **************/
/************** and various methods ************/
/***********************************************/

public abstract class LocalizedListSetting<T> extends LocalizedSetting<List<T>> {
	/******************************************/
	/******** Global class variables **********/
	/******************************************/

	private int index;

	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public LocalizedListSetting(SettingManager settingManager, String name, String path, SettingType type, List<T> defaultObject, boolean hasLanguage) {
		super(settingManager, name, path, type, defaultObject, hasLanguage);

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
	/// To the localized array.
	/// </summary>
	/// <returns>
	/// Value of the localized setting, translated to an array.
	/// </returns>
	public abstract T[] toLocalizedArray(Language language);

	/// <summary>
	/// Gets the next value.
	/// </summary>
	/// <returns>
	/// Next value in the list.
	/// </returns>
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
	/// Gets the next value.
	/// </summary>
	/// <param
	/// name="language">Language to get next value for.</param>
	/// <returns>
	/// Next value.
	/// </returns>
	public T getNextLocalizedValue(Language language) {
		try {
			// One cursor serves getNextValue and every language, so a call for one list moves the
			// position for all the others.
			List<T> list = this.getLocalizedValue(language);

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

			// The fallback is the first element of the single default list, whatever the language.
			return this.getDefault().get(0);
		}
	}

	/// <summary>
	/// Gets a random value in the list.
	/// </summary>
	/// <returns>
	/// Random value of the list.
	/// </returns>
	public T getRandomValue() {
		try {
			return this.getValue().get(new Random().nextInt(this.getValue().size()));
		} catch (Exception e) {
			e.printStackTrace();

			return this.getDefault().get(0);
		}
	}

	/// <summary>
	/// Gets a random localized value in the list.
	/// </summary>
	/// <returns>
	/// Random localized value of the list.
	/// </returns>
	public T getRandomLocalizedValue(Language language) {
		Validate.notNull(language);

		try {
			// An empty localized list makes nextInt(0) throw and returns the default's first
			// element.
			return this.getLocalizedValue(language).get(new Random().nextInt(this.getLocalizedValue(language).size()));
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
	 * Adds the localized value.
	 *
	 * @param value
	 *            the value
	 */
	public final void addLocalizedValue(Language lang, T value) {
		Validate.notNull(lang);
		Validate.notNull(value);
		// Changes and saves one language's list. Without languages, this is the shared list.
		List<T> list = this.getLocalizedValue(lang);
		list.add(value);
		this.setLocalizedValue(lang, list);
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
		list.remove(value);
		this.setValue(list);
	}

	/**
	 * Removes the value.
	 *
	 * @param value
	 *            the value
	 */
	public final void removeLocalizedValue(Language lang, T value) {
		Validate.notNull(lang);
		Validate.notNull(value);

		List<T> list = this.getLocalizedValue(lang);
		// Removes the first equal element, if there is one. A value not found still rewrites and
		// saves the list.
		list.remove(value);
		this.setLocalizedValue(lang, list);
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
		list.remove(position);
		this.setValue(list);
	}

	/**
	 * Removes the index.
	 *
	 * @param position
	 *            the index
	 */
	public final void removeLocalizedIndex(Language lang, int position) {
		Validate.notNull(lang);
		Validate.notNull(position);

		List<T> list = this.getLocalizedValue(lang);
		// Removes by position; an index outside the list throws IndexOutOfBoundsException, which
		// is not caught.
		list.remove(position);
		this.setLocalizedValue(lang, list);
	}

	public final void clear() {
		this.setValue(new ArrayList<T>());
	}

	public final void clearLocalized(Language lang) {
		Validate.notNull(lang);

		// Empties only this language's list. Without languages, the shared list is emptied.
		this.setLocalizedValue(lang, new ArrayList<T>());
	}
}
