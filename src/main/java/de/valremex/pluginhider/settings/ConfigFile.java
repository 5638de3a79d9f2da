package de.valremex.pluginhider.settings;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConfigFile extends PluginHolder<JavaPlugin> {
	/**********************************************************/
	/*************** Global variables of the file *************/
	/**********************************************************/

	private final File file;
	private final FileConfiguration config;

	/**
	 * True while reloads are blocked; a scheduled task clears it.
	 */
	private boolean loading;

	/**********************************************************/
	/***************** Methods of the file ********************/
	/**********************************************************/

	public ConfigFile(JavaPlugin plugin, File file) {
		super(plugin);
		this.file = file;
		// A missing file gives an empty configuration; the first save creates the file.
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	public ConfigFile(JavaPlugin plugin, String path, String fileName) {
		super(plugin);
		this.file = new File(path, fileName);
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	/// <summary>
	/// Gets the file.
	/// </summary>
	/// <value>
	/// File of the configuration file.
	/// </value>
	public File getFile() {
		return file;
	}

	/// <summary>
	/// Gets the configuration file's config.
	/// </summary>
	/// <value>
	/// File configuration of the configuration file.
	/// </value>
	public FileConfiguration getConfig() {
		return config;
	}

	/// <summary>
	/// Saves the file.
	/// </summary>
	public void save() {
		// Write failures are logged. The in-memory values stay changed.
		try {
			this.config.save(this.file);
		} catch (Exception e) {
			getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
		}
	}

	/// <summary>
	/// Reloads the file, at most once every 60 ticks.
	/// </summary>
	public void load() {
		// Calls in the following 60 ticks (three seconds at 20 ticks per second) return without
		// rereading. The file is parsed at most once per window.
		if (!loading) {
			loading = true;

			try {
				this.config.load(this.file);
			} catch (Exception e) {
				getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			}

			try {
				// Scheduling throws if the plugin is not enabled. The flag is then cleared at
				// once, so the next call reloads.
				Bukkit.getScheduler().runTaskLater(getPlugin(), new Runnable() {
					@Override
					public void run() {
						loading = false;
					}
				}, 60);
			} catch (Exception e) {
				loading = false;
			}
		}
	}
}
