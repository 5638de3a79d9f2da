/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): chat colour codes.
 */
package org.bukkit;

public final class ChatColor {

	public static final char COLOR_CHAR = '\u00A7';

	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

	private ChatColor() {
	}

	/**
	 * Turns the alternate character before a colour or format code into the section sign, and the
	 * code into lower case. Any other use of the character stays.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
