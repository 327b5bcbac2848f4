package be.velledex.titlemotdacore;

import be.velledex.titlemotdacore.text.CustomEffectLoader;

import org.bukkit.plugin.Plugin;

/**
 * Loads the plugin's resources: the text effects
 */
public class ResourceLoader {
	public ResourceLoader(Plugin plugin) {
		CustomEffectLoader.registerDefaults(plugin);
	}
}
