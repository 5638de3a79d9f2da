package de.valremex.pluginhider.settings;

import org.apache.commons.lang.Validate;
import org.bukkit.plugin.Plugin;

/***********************************************/
/********* Something owned by a plugin *********/
/***********************************************/

public abstract class PluginHolder<T extends Plugin> {
	/******************************************/
	/******** Global class variables **********/
	/******************************************/

	private final T plugin;

	/******************************************/
	/***************** Methods ****************/
	/******************************************/

	public PluginHolder(T plugin) {
		Validate.notNull(plugin);

		this.plugin = plugin;
	}

	/// <summary>
	/// Gets the plugin.
	/// </summary>
	/// <value>
	/// Plugin that owns this object.
	/// </value>
	public final T getPlugin() {
		return plugin;
	}
}
