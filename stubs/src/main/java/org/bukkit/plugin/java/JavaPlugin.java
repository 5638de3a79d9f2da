/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): the base of a plugin's
 * main class. The server hands it its data folder and logger, then enables and disables it.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private Logger logger;
	private boolean enabled;

	public final void init(File dataFolder, Logger logger) {
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public final Logger getLogger() {
		return logger;
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * The state changes first, then onEnable or onDisable runs.
	 */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
