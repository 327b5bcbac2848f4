package be.velledex.titlemotdacore.services;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;

/**
 * The running plugin's services: its listeners and scheduled tasks
 */
public class PluginServices {
	private static PluginServices instance = null;
	private Plugin plugin = null;

	public PluginServices(Plugin plugin) {
		this.plugin = plugin;
		instance = this;
	}

	public static PluginServices getInstance() {
		return instance;
	}

	/**
	 * Stop the services
	 */
	public void disable() {
		HandlerList.unregisterAll(plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
		instance = null;
	}
}
