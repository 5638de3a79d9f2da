/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): values and defaults
 * under dotted paths ("Inv.Size" is the key Size in the section Inv), saved to and loaded from a file.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<Object, Object> values = new LinkedHashMap<>();
	private final Map<Object, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * The value at the path, else the default there, else null.
	 */
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	/**
	 * Sets the value, making the sections on its path; null removes it.
	 */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	/**
	 * The list's entries as text; an empty list when the path holds no list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object entry : (List<?>) value) {
				if (entry != null) {
					list.add(entry.toString());
				}
			}
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return (Boolean) typed(path, Boolean.class, false);
	}

	public int getInt(String path) {
		return ((Number) typed(path, Number.class, 0)).intValue();
	}

	public double getDouble(String path) {
		return ((Number) typed(path, Number.class, 0)).doubleValue();
	}

	/**
	 * Writes the values, and the defaults they lack when copyDefaults is on, making missing folders.
	 */
	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			copyMissing(defaults, values);
		}
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Replaces the values with those in the file; the defaults stay. A missing file throws.
	 */
	public void load(File file) throws IOException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents);

	/**
	 * The value at the path if it is of the type, else the default's if that is, else the fallback.
	 */
	private Object typed(String path, Class<?> type, Object fallback) {
		Object value = find(values, path);
		if (type.isInstance(value)) {
			return value;
		}
		Object defaultValue = find(defaults, path);
		return type.isInstance(defaultValue) ? defaultValue : fallback;
	}

	private static Object find(Map<?, ?> section, String path) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				return null;
			}
			section = (Map<?, ?>) child;
		}
		return section.get(keys[keys.length - 1]);
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<Object, Object> section, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<Object, Object>();
				section.put(keys[i], child);
			}
			section = (Map<Object, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<Object, Object> from, Map<Object, Object> to) {
		for (Map.Entry<Object, Object> entry : from.entrySet()) {
			Object present = to.get(entry.getKey());
			if (entry.getValue() instanceof Map) {
				if (present == null) {
					present = new LinkedHashMap<Object, Object>();
					to.put(entry.getKey(), present);
				}
				if (present instanceof Map) {
					copyMissing((Map<Object, Object>) entry.getValue(), (Map<Object, Object>) present);
				}
			} else if (present == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
