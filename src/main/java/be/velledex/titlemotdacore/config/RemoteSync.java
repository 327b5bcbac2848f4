package be.velledex.titlemotdacore.config;

import be.velledex.titlemotdacore.messaging.PluginLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the data folder: saved from the jar when missing, or
 * synchronized from a remote URL.
 */
public class RemoteSync {
	private String url = null;
	private File file = null;
	private YamlConfiguration configuration = null;

	/**
	 * Synchronize the config.yml with a remote URL
	 * 
	 * @param plugin
	 *            Plugin
	 * @param url
	 *            Remote URL
	 */
	public RemoteSync(Plugin plugin, String url) {
		this.url = url;
		this.file = new File(plugin.getDataFolder(), "config.yml");
	}

	/**
	 * Load a YAML file of the data folder
	 * 
	 * @param plugin
	 *            Plugin
	 * @param section
	 *            Section the file holds
	 * @param name
	 *            File name without ".yml"
	 */
	public RemoteSync(Plugin plugin, String section, String name) {
		this.file = new File(plugin.getDataFolder(), name + ".yml");
		if (!file.exists())
			plugin.saveResource(name + ".yml", false);
		this.configuration = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Copy the remote file into the data folder
	 */
	public void synchronize() {
		try (InputStream in = new URL(url).openStream()) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			PluginLogger.warning("Unable to synchronize " + file.getName() + ": " + ex.getMessage());
		}
	}

	public YamlConfiguration getConfiguration() {
		return configuration;
	}
}
