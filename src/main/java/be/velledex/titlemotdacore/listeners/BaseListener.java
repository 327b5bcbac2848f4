package be.velledex.titlemotdacore.listeners;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * A listener registered with the plugin manager when it is created
 */
public class BaseListener implements Listener {
	private Plugin plugin = null;

	public BaseListener(Plugin plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
