/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): a configuration kept in
 * a YAML file, read and written by snakeyaml. The comment lines at the top of the file are its header.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception e) {
			/* empty */}
		return config;
	}

	@Override
	public String saveToString() {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options().copyHeader() && options().header() != null ? options().header() : "";
		return header + (values.isEmpty() ? "" : new Yaml(dumperOptions).dump(values));
	}

	@Override
	public void loadFromString(String contents) {
		Object root = new Yaml().load(contents);
		if (root != null && !(root instanceof Map)) {
			throw new IllegalArgumentException("The top level of the file is not a map");
		}
		StringBuilder header = new StringBuilder();
		for (String line : contents.split("\n")) {
			if (!line.startsWith("#")) {
				break;
			}
			header.append(line).append('\n');
		}
		options().header(header.length() > 0 ? header.toString() : null);
		values.clear();
		if (root != null) {
			values.putAll((Map<?, ?>) root);
		}
	}
}
