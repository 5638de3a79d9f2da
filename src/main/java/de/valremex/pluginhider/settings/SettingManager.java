/*
 * Base class that owns one config file and the list of settings a plugin registers in it.
 * Subclasses declare their settings in registerSettings, normally through addSetting, which has
 * the factory build each setting. The first constructor calls registerSettings and then
 * loadDefaults during construction, so subclass field initializers have not yet run at that point.
 * Typed getters look a setting up by name, ignoring case. When the name is absent or bound to
 * another type, they return a fresh setting with a placeholder default that is not added to the
 * list.
 */
package de.valremex.pluginhider.settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class SettingManager {

	private final JavaPlugin plugin;
	private final ConfigFile settingFile;
	/**
	 * Keeps registration order; lookups scan it linearly and take the first name match.
	 */
	private final List<Setting<?>> settings;
	private final SettingFactory factory;

	public SettingManager(JavaPlugin plugin, String path, String file) {
		Validate.notNull(plugin);
		Validate.notNull(path);
		Validate.notNull(file);
		
		this.plugin = plugin;
		// This constructor joins path and file into a File, while the other one passes them to
		// ConfigFile separately.
		this.settingFile = new ConfigFile(this.plugin, new File(path, file));
		this.settings = new ArrayList<Setting<?>>();
		this.factory = new SettingFactory();
		
		registerSettings();
		loadDefaults();
	}

	/**
	 * With withoutAutoDefault true, neither registerSettings nor loadDefaults runs. The subclass
	 * must call them itself, in that order, to reach the state the other constructor builds.
	 */
	public SettingManager(JavaPlugin plugin, String path, String file, boolean withoutAutoDefault) {
		Validate.notNull(plugin);
		Validate.notNull(path);
		Validate.notNull(file);
		
		this.plugin = plugin;
		this.settingFile = new ConfigFile(this.plugin, path, file);
		this.settings = new ArrayList<Setting<?>>();
		this.factory = new SettingFactory();
		
		if (!withoutAutoDefault) {
			registerSettings();
			loadDefaults();
		}
	}

	public final JavaPlugin getPlugin() {
		return plugin;
	}

	public final ConfigFile getSettingFile() {
		return settingFile;
	}

	/**
	 * Returns the live list, so callers can change it without going through addSetting's duplicate
	 * check.
	 */
	public final List<Setting<?>> getSettings() {
		return settings;
	}

	public final SettingFactory getFactory() {
		return factory;
	}

	/**
	 * A null name throws from Validate before any lookup. The (T) cast is unchecked, so a type
	 * mismatch only shows up at the caller's explicit cast.
	 */
	private final <T extends Setting<?>> T findSetting(String name) {
		Validate.notNull(name);
		
		for (Setting<?> setting : this.settings) {
			if (setting.getName().equalsIgnoreCase(name)) {
				return (T) setting;
			}
		}
		return null;
	}

	/**
	 * The lookup runs twice. A ClassCastException from a setting of another type is caught, and
	 * both that case and an unknown name give an unregistered BooleanSetting with name and path
	 * equal to the lookup name and default false.
	 */
	public final BooleanSetting getBoolean(String name) {
		if (findSetting(name) != null) {
			try {
				return (BooleanSetting) findSetting(name);
			} catch (Exception e) {
				return new BooleanSetting(this, name, name, false);
			}
		} else {
			return new BooleanSetting(this, name, name, false);
		}
	}

	public final DoubleSetting getDouble(String name) {
		if (findSetting(name) != null) {
			try {
				return (DoubleSetting) findSetting(name);
			} catch (Exception e) {
				return new DoubleSetting(this, name, name, 0.0D);
			}
		} else {
			return new DoubleSetting(this, name, name, 0.0D);
		}
	}

	public final FloatSetting getFloat(String name) {
		if (findSetting(name) != null) {
			try {
				return (FloatSetting) findSetting(name);
			} catch (Exception e) {
				return new FloatSetting(this, name, name, 0.0F);
			}
		} else {
			return new FloatSetting(this, name, name, 0.0F);
		}
	}

	public final IntegerSetting getInteger(String name) {
		if (findSetting(name) != null) {
			try {
				return (IntegerSetting) findSetting(name);
			} catch (Exception e) {
				return new IntegerSetting(this, name, name, 0);
			}
		} else {
			return new IntegerSetting(this, name, name, 0);
		}
	}

	/**
	 * The fallback default is a one-row inventory of nine slots from InventoryFactory.
	 */
	public final InventorySetting getInventory(String name) {
		if (findSetting(name) != null) {
			try {
				return (InventorySetting) findSetting(name);
			} catch (Exception e) {
				return new InventorySetting(this, name, name, InventoryFactory.createInventory("DEFAULT NOT EXISTS", 1));
			}
		} else {
			return new InventorySetting(this, name, name, InventoryFactory.createInventory("DEFAULT NOT EXISTS", 1));
		}
	}

	public final ItemStackSetting getItemStack(String name) {
		if (findSetting(name) != null) {
			try {
				return (ItemStackSetting) findSetting(name);
			} catch (Exception e) {
				return new ItemStackSetting(this, name, name, false, ItemFactory.createItemStack(Material.STONE, "DEFAULT NOT EXISTS"));
			}
		} else {
			return new ItemStackSetting(this, name, name, false, ItemFactory.createItemStack(Material.STONE, "DEFAULT NOT EXISTS"));
		}
	}

	/**
	 * The fallback default is the spawn location of the first world in Bukkit.getWorlds().
	 */
	public final LocationSetting getLocation(String name) {
		if (findSetting(name) != null) {
			try {
				return (LocationSetting) findSetting(name);
			} catch (Exception e) {
				return new LocationSetting(this, name, name, Bukkit.getWorlds().get(0).getSpawnLocation());
			}
		} else {
			return new LocationSetting(this, name, name, Bukkit.getWorlds().get(0).getSpawnLocation());
		}
	}

	/**
	 * The fallback is a one-element list holding the first world's spawn location.
	 */
	public final LocationListSetting getLocationList(String name) {
		if (findSetting(name) != null) {
			try {
				return (LocationListSetting) findSetting(name);
			} catch (Exception e) {
				return new LocationListSetting(this, name, name, Arrays.asList(Bukkit.getWorlds().get(0).getSpawnLocation()));
			}
		} else {
			return new LocationListSetting(this, name, name, Arrays.asList(Bukkit.getWorlds().get(0).getSpawnLocation()));
		}
	}

	/**
	 * The fallback default is a plain new Object.
	 */
	public final ObjectSetting getObject(String name) {
		if (findSetting(name) != null) {
			try {
				return (ObjectSetting) findSetting(name);
			} catch (Exception e) {
				return new ObjectSetting(this, name, name, false, new Object());
			}
		} else {
			return new ObjectSetting(this, name, name, false, new Object());
		}
	}

	public final StringSetting getString(String name) {
		if (findSetting(name) != null) {
			try {
				return (StringSetting) findSetting(name);
			} catch (Exception e) {
				return new StringSetting(this, name, name, false, "DEFAULT NOT EXISTS");
			}
		} else {
			return new StringSetting(this, name, name, false, "DEFAULT NOT EXISTS");
		}
	}

	public final StringListSetting getStringList(String name) {
		if (findSetting(name) != null) {
			try {
				return (StringListSetting) findSetting(name);
			} catch (Exception e) {
				return new StringListSetting(this, name, name, false, Arrays.asList("DEFAULT NOT EXISTS"));
			}
		} else {
			return new StringListSetting(this, name, name, false, Arrays.asList("DEFAULT NOT EXISTS"));
		}
	}

	/**
	 * These overloads default hasLanguage to false and, when no separate name is given, use the
	 * path as the name.
	 */
	public final void addSetting(String path, Object defaultObject) {
		addSetting(path, defaultObject, false);
	}

	public final void addSetting(String name, String path, Object defaultObject) {
		addSetting(name, path, defaultObject, false);
	}

	public final void addSetting(String path, Object defaultObject, boolean hasLanguage) {
		addSetting(path, path, defaultObject, hasLanguage);
	}

	/**
	 * Duplicates are skipped silently: if a setting with this name already exists, ignoring case,
	 * the factory is not called. In that case no new default reaches the config.
	 */
	public final void addSetting(String name, String path, Object defaultObject, boolean hasLanguage) {
		if (findSetting(name) == null) {
			this.settings.add(factory.createSetting(this, name, path, hasLanguage, defaultObject));
		} 
	}

	/**
	 * Removes only from the in-memory list; nothing here touches the config file.
	 */
	public final void removeSetting(String name) {
		if (findSetting(name) != null) {
			this.settings.remove(findSetting(name));
		}
	}

	/**
	 * Reloads the file from disk, turns on header copying and writes it back; the constructor runs
	 * this after registerSettings.
	 */
	public final void loadDefaults() {
		settingFile.load();
		settingFile.getConfig().options().copyHeader(true);
		settingFile.save();
	}

	/**
	 * Runs inside the base constructor, before any subclass field initializer, so it can rely only
	 * on state this class has already set.
	 */
	public abstract void registerSettings();

	/**
	 * These overrides only delegate to Object. Making them final keeps subclasses on identity
	 * equality, identity hashing and the default clone and string form.
	 */
	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
