package be.velledex.titlemotdacore.storage;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file "name.yml" in the data folder of the plugin, loaded on creation
 */
public class YamlStorage {
	private final File file;
	private final YamlConfiguration config;

	public YamlStorage(Plugin plugin, String name) {
		file = new File(plugin.getDataFolder(), name + ".yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public File getFile() {
		return file;
	}
}
