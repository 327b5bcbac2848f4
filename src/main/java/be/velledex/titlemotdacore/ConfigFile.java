package be.velledex.titlemotdacore;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The plugin's config.yml in its data folder, saved from the jar when missing
 */
public class ConfigFile {
	private static int configVersion = 0;
	private static YamlConfiguration config = null;

	public ConfigFile(Plugin plugin, int version) {
		this(plugin, version, false);
	}

	/**
	 * Load the configuration
	 * 
	 * @param plugin
	 *            Plugin
	 * @param version
	 *            Configuration version
	 * @param synced
	 *            True when RemoteSync has synchronized the file before
	 */
	public ConfigFile(Plugin plugin, int version, boolean synced) {
		File file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists())
			plugin.saveResource("config.yml", false);
		configVersion = version;
		config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Setup the configuration version
	 */
	public static void setup(int version) {
		configVersion = version;
	}

	public static int getConfigVersion() {
		return configVersion;
	}

	public static YamlConfiguration getConfig() {
		return config;
	}
}
