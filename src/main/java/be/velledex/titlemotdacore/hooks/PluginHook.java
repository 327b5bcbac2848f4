package be.velledex.titlemotdacore.hooks;

import be.velledex.titlemotdacore.messaging.PluginLogger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Hooks into the plugins that plugin.yml names as soft dependencies
 */
public class PluginHook {
	public static void attach(Plugin plugin) {
		for (String name : plugin.getDescription().getSoftDepend()) {
			if (Bukkit.getPluginManager().isPluginEnabled(name))
				PluginLogger.info("Hooked into " + name);
		}
	}
}
