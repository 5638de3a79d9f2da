package de.valremex.pluginhider.settings;

import org.apache.commons.lang.Validate;

/***********************************************/
/************ Helpers for setting text *********/
/***********************************************/

public final class StringHelper {

	/// <summary>
	/// Extracts the value of a key out of entries separated by ';', such as "slot=4;type=STONE;".
	/// </summary>
	/// <returns>
	/// Text after the first entry that starts with key and separator, or null if there is none.
	/// </returns>
	public static String extractValue(String text, String separator, String key) {
		Validate.notNull(text);
		Validate.notNull(separator);
		Validate.notNull(key);

		for (String entry : text.split(";")) {
			if (entry.startsWith(key + separator)) {
				return entry.substring(key.length() + separator.length());
			}
		}
		return null;
	}
}
