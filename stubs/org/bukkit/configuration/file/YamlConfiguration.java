// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration in YAML.
 */
public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String dump = new Yaml(options).dump(toMap());
		return dump.equals("{}\n") ? "" : dump;
	}

	@Override
	public void loadFromString(String contents) {
		Object input = new Yaml().load(contents);
		// Bukkit throws the checked InvalidConfigurationException for this and for malformed YAML;
		// this stub throws IllegalArgumentException here and lets SnakeYAML's own parse error
		// through.
		if (input != null && !(input instanceof Map))
			throw new IllegalArgumentException("Top level is not a Map.");
		map.clear();
		if (input != null)
			setAll("", (Map<?, ?>) input);
	}

	/** Loads the file; a missing or invalid one gives an empty configuration (the latter logged). */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (NoSuchFileException ex) {
		} catch (Exception ex) {
			System.out.println("[Server] Cannot load " + file + ": " + ex);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (Exception ex) {
			System.out.println("[Server] Cannot load configuration from stream: " + ex);
		}
		return config;
	}
}
