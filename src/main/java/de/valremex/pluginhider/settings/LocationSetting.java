/*
 * Holds one location in the shared config as a single space-separated string of world name, x, y,
 * z, yaw and pitch. The constructor writes the default as a config default and saves. getLocation
 * reloads and parses the string and returns the constructor default on any failure. setLocation
 * overwrites the string and saves.
 */
package de.valremex.pluginhider.settings;

import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Location;

public final class LocationSetting extends Setting {

	public LocationSetting(SettingManager globalSettingManager, String name,
			String path, Location defaultLocation) {
		super(globalSettingManager, name, path, SettingType.LOCATION, defaultLocation);
		
		// Builds the same six-field layout the getter splits on, e.g. "world 0.5 70.0 0.5 180.0
		// 0.0".
		StringBuilder locationString = new StringBuilder();
		locationString.append(((Location) getDefault()).getWorld().getName() + " ");
		locationString.append(((Location) getDefault()).getX() + " ");
		locationString.append(((Location) getDefault()).getY() + " ");
		locationString.append(((Location) getDefault()).getZ() + " ");
		locationString.append(((Location) getDefault()).getYaw() + " ");
		locationString.append(((Location) getDefault()).getPitch());
		getConfig().addDefault(getPath(), locationString.toString());
		
		getConfig().options().copyDefaults(true);
		save();
	}

	public Location getLocation() {
		load();
		try {
			// A value with fewer than six fields or an unparsable number throws here, and the
			// catch returns the default. args[0] is the world name, 1 to 3 the coordinates, 4 and
			// 5 yaw and pitch.
			String[] args = getConfig().getString(getPath()).split(" ");
			return new Location(Bukkit.getWorld(args[0]), Double.valueOf(args[1]), Double.valueOf(args[2]), Double.valueOf(args[3]), Float.valueOf(args[4]), Float.valueOf(args[5]));
		} catch (Exception e) {
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (Location) getDefault();
		}
	}

	public void setLocation(Location location) {
		// A null location is rejected before anything is written.
		Validate.notNull(location);
		
		StringBuilder locationString = new StringBuilder();
		locationString.append(location.getWorld().getName() + " ");
		locationString.append(location.getX() + " ");
		locationString.append(location.getY() + " ");
		locationString.append(location.getZ() + " ");
		locationString.append(location.getYaw() + " ");
		locationString.append(location.getPitch());
		getConfig().set(getPath(), locationString.toString());
		
		save();
	}

	@Override
	public Object getValue() {
		return getLocation();
	}

	@Override
	public void setValue(Object value) {
		setLocation((Location) value);
	}
}
