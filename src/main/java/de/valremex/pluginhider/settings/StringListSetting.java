/*
 * Stores a list of strings in the shared config, either under its path or once per language under
 * the language prefix plus the path, and returns them with & color codes translated. Besides
 * whole-list reads, it offers round-robin and random picks. The no-argument reads reload the file
 * and use the default language, while the per-language reads use the config as last loaded. On
 * failure, reads return the constructor default untranslated.
 */
package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.ChatColor;

public final class StringListSetting extends LocalizedListSetting {

	/**
	 * Only tells toArray the element type; a new array sized to the list is returned.
	 */
	private static final String[] EMPTY = new String[0];
	/**
	 * Position of the next string. It is shared by nextString and nextStringFor, so calls for
	 * different languages advance the same cursor.
	 */
	private int rotationIndex = 0;

	public StringListSetting(SettingManager globalSettingManager, String name,
			String path, boolean hasLanguage, List<String> defaultStringList) {
		super(globalSettingManager, name, path, SettingType.STRINGLIST, defaultStringList, hasLanguage);
		
		if (getHasLanguage()) {
			for (Language lang : Language.values()) {
				// Each language gets its own fresh list holding the default entries, not the
				// shared default list object.
				List<String> stringList = new ArrayList<>();
				for (String s : (List<String>) getDefault()) {
					stringList.add(s);
				}
				getConfig().addDefault(lang.getPrefix() + getPath(), stringList);
			}
		} else {
			getConfig().addDefault(getPath(), getDefault());
		}
		
		getConfig().options().copyDefaults(true);
		save();
	}

	public String[] getStringArray() {
		return getStringList().toArray(EMPTY);
	}

	public List<String> getStringList() {
		load();
		try {
			if (getHasLanguage()) {
				List<String> list = new ArrayList<>();
				for (String s : getConfig().getStringList(Language.getDefault().getPrefix() + getPath())) {
					// Example: "&aHello" becomes "§aHello".
					list.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				return list;
			} else {
				List<String> list = new ArrayList<>();
				for (String s : getConfig().getStringList(getPath())) {
					list.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				return list;
			}
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (List<String>) getDefault();
		}
	}

	public String[] getStringArrayFor(Language language) {
		return getStringListFor(language).toArray(EMPTY);
	}

	public List<String> getStringListFor(Language language) {
		Validate.notNull(language);
		try {
			if (getHasLanguage()) {
				List<String> list = new ArrayList<>();
				for (String s : getConfig().getStringList(language.getPrefix() + getPath())) {
					list.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				return list;
			} else {
				List<String> list = new ArrayList<>();
				for (String s : getConfig().getStringList(getPath())) {
					list.add(ChatColor.translateAlternateColorCodes('&', s));
				}
				return list;
			}
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (List<String>) getDefault();
		}
	}

	public String nextString() {
		try {
			List<String> stringList = getStringList();
			// The list can shrink between calls, so an index now past the end restarts at 0 before
			// the read.
			if (rotationIndex >= stringList.size()) {
				rotationIndex = 0;
			}
			// An empty list makes get throw, and the catch returns the first default entry.
			String string = stringList.get(rotationIndex);
			string = ChatColor.translateAlternateColorCodes('&', string);
			// Example with three strings: successive calls return indexes 0, 1, 2, 0, because the
			// index wraps after the last element instead of growing.
			if (rotationIndex == stringList.size() - 1) {
				rotationIndex = 0;
			} else {
				rotationIndex++;
			}
			return string;
		} catch (Exception e) {
			e.printStackTrace();
			return (String) ((List<?>) getDefault()).get(0);
		}
	}

	public String nextStringFor(Language language) {
		Validate.notNull(language);
		try {
			List<String> stringList = getStringListFor(language);
			// The index may have been advanced by nextString or by another language's list of a
			// different length, hence the same range check.
			if (rotationIndex >= stringList.size()) {
				rotationIndex = 0;
			}
			String string = stringList.get(rotationIndex);
			string = ChatColor.translateAlternateColorCodes('&', string);
			if (rotationIndex == stringList.size() - 1) {
				rotationIndex = 0;
			} else {
				rotationIndex++;
			}
			return string;
		} catch (Exception e) {
			e.printStackTrace();
			return (String) ((List<?>) getDefault()).get(0);
		}
	}

	public String randomString() {
		try {
			// getStringList runs twice and reloads the file each time. nextInt rejects a bound of
			// 0, so an empty list ends in the catch with the first default entry.
			return ChatColor.translateAlternateColorCodes('&', getStringList().get(new Random().nextInt(getStringList().size())));
		} catch (Exception e) {
			e.printStackTrace();
			return (String) ((List<?>) getDefault()).get(0);
		}
	}

	public String randomStringFor(Language language) {
		try {
			// Both getStringListFor calls read the loaded config without reloading it.
			return ChatColor.translateAlternateColorCodes('&', getStringListFor(language).get(new Random().nextInt(getStringListFor(language).size())));
		} catch (Exception e) {
			e.printStackTrace();
			return (String) ((List<?>) getDefault()).get(0);
		}
	}

	/**
	 * These overrides map the generic value API onto the string methods. Next and random return
	 * one string, value and localized value return the whole list, and the array forms return
	 * String arrays.
	 */
	@Override
	public Object getNextLocalizedValue(Language language) {
		return nextStringFor(language);
	}

	@Override
	public Object getNextValue() {
		return nextString();
	}

	@Override
	public Object getLocalizedValue(Language language) {
		return getStringListFor(language);
	}

	@Override
	public Object getValue() {
		return getStringList();
	}

	@Override
	public Object getRandomLocalizedValue(Language language) {
		return randomStringFor(language);
	}

	@Override
	public Object getRandomValue() {
		return randomString();
	}

	@Override
	public Object[] toLocalizedArray(Language language) {
		return getStringArrayFor(language);
	}

	@Override
	public Object[] toArray() {
		return getStringArray();
	}
}
