package de.valremex.pluginhider.settings;

public enum Language {

	/**
	 * The trailing dot makes prefix plus path a nested key, e.g. "English.Item".
	 */
	ENGLISH("English."), // ENGLISH enum
	GERMAN("German."), // GERMAN enum
	;

	private final String prefix;

	// Language item prepath
	Language(String prepath) {
		prefix = prepath;
	}

	// Get the Language item prepath
	public final String getPrefix() {
		return prefix;
	}

	// Get the default Language item
	public static final Language getDefault() {
		return ENGLISH;
	}
}
