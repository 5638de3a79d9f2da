/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): how a configuration
 * saves its defaults and its comment header.
 */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;
	private boolean copyHeader = true;
	private String header;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/**
	 * With true, save writes each default where the values lack its path.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}

	public boolean copyHeader() {
		return copyHeader;
	}

	/**
	 * With true, save writes the comment header read from the file back at its top.
	 */
	public FileConfigurationOptions copyHeader(boolean value) {
		this.copyHeader = value;
		return this;
	}

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		this.header = value;
		return this;
	}
}
