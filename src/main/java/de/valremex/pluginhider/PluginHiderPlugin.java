/*
 * Stops players from running a configured list of commands and sends them a configured reply
 * instead, unless they may bypass it. onEnable sets up a SettingManager over Settings.yml in the
 * plugin's data folder with four defaults, then registers this class as an event listener. Events
 * can then reach onPlayerCommand, which reads these settings on every command.
 */
package de.valremex.pluginhider;

import de.valremex.pluginhider.settings.SettingManager;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginHiderPlugin extends JavaPlugin implements Listener {
	/**********************************************************/
	/******************* Global variables *********************/
	/**********************************************************/

	private SettingManager settings;

	/**********************************************************/
	/******************* Default methods **********************/
	/**********************************************************/

	@Override
	public void onEnable() {
		// Load settings
		settings = new SettingManager(this, getDataFolder().getPath(), "Settings.yml") {
			@Override
			public void registerSettings() {
				// When true, players holding the permission named by BypassPermission run listed
				// commands normally.
				this.addSetting("BypassPermissionEnabled", true);
				this.addSetting("BypassPermission", "pluginhider.bypass");
				this.addSetting("PluginHiderMessage", "Plugins (1): &aAweSomePlugin");
				// Entries must include the leading slash, because they are compared against the
				// whole typed message.
				this.addSetting("HiddenCommands", Arrays.asList("/plugins", "/pl"));
			}
		};

		// Register listeners
		Bukkit.getPluginManager().registerEvents(this, this);

		// Print startup message
		this.getLogger().info("Enabled.");
	}

	@Override
	public void onDisable() {
		this.getLogger().info("Disabled.");
	}

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		// The command list is skipped only when the toggle is on and the player holds the
		// permission; if either is false, every entry is checked.
		if(!settings.getBoolean("BypassPermissionEnabled").getBooleanValue() || !e.getPlayer().hasPermission(settings.getString("BypassPermission").getString())) {
			for(String command : settings.getStringList("HiddenCommands").getStringList()) {
				// The whole message must match, ignoring case: "/PL" is blocked, but "/pl x" is
				// not.
				if(e.getMessage().equalsIgnoreCase(command)) {
					e.setCancelled(true);
					e.getPlayer().sendMessage(settings.getString("PluginHiderMessage").getString());
					// Returning after the first match sends exactly one reply, even if the list
					// repeats an entry.
					return;
				}
			}
		}
	}
}
