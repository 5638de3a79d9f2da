/*
 * Stores a list of locations in the shared config as strings of world name, x, y, z, yaw and pitch
 * separated by spaces. The constructor registers the default list under the setting's path and
 * saves. Reads reload the file and parse every string back, falling back to the constructor
 * default if any entry fails. Writes replace the whole list and save.
 */
package de.valremex.pluginhider.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Location;

public final class LocationListSetting extends ListSetting {

	private static final Location[] EMPTY = new Location[0];
	
	public LocationListSetting(SettingManager settingManager, String name,
			String path, List<Location> defaultLocationList) {
		super(settingManager, name, path, SettingType.LOCATIONLIST, defaultLocationList);
		
		List<String> locationStrings = new ArrayList<>();
		for (Location loc : (List<Location>) getDefault()) {
			// Example: world "world" at x 1.5, y 64, z -2 with yaw 90 and pitch 0 becomes "world
			// 1.5 64.0 -2.0 90.0 0.0".
			locationStrings.add(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + " " + loc.getYaw() + " " + loc.getPitch());
		}
		getConfig().addDefault(getPath(), locationStrings);
		
		getConfig().options().copyDefaults(true);
		save();
	}

	public Location[] getLocationArray() {
		// The shared empty array only tells toArray the element type; a new array of the list's
		// size is returned.
		return getLocationList().toArray(EMPTY);
	}

	public List<Location> getLocationList() {
		load();
		try {
			List<Location> locationList = new ArrayList<>();
			for (String s : getConfig().getStringList(getPath())) {
				// Fields are read by position: index 0 goes to Bukkit.getWorld, 1 to 3 are the
				// coordinates, 4 and 5 are yaw and pitch. A string with fewer than six fields or a
				// bad number throws.
				locationList.add(new Location(Bukkit.getWorld(s.split(" ")[0]), Double.parseDouble(s.split(" ")[1]), Double.parseDouble(s.split(" ")[2]), Double.parseDouble(s.split(" ")[3]), Float.parseFloat(s.split(" ")[4]), Float.parseFloat(s.split(" ")[5])));
			}
			return locationList;
		} catch (Exception e) {
			// Any failure discards the entries already parsed and returns the constructor's
			// default list.
			getSettingManager().getPlugin().getLogger().log(Level.SEVERE, "Error: " + e.getMessage());
			return (List<Location>) getDefault();
		}
	}

	public void setLocationList(List<Location> locationList) {
		Validate.notNull(locationList);
		
		List<String> locationStrings = new ArrayList<>();
		// An empty input stores an empty list, which a later read returns as an empty list rather
		// than the default.
		if (!locationList.isEmpty()) {
			for (Location loc : locationList) {
				locationStrings.add(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + " " + loc.getYaw() + " " + loc.getPitch());
			}
		}
		getConfig().set(getPath(), locationStrings);
		
		save();
	}

	@Override
	public Object getValue() {
		return getLocationList();
	}

	@Override
	public void setValue(Object value) {
		setLocationList((List<Location>) value);
	}

	@Override
	public Object[] toArray() {
		return getLocationArray();
	}
}
