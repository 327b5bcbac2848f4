// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

/**
 * The plug-ins, their listeners and the registered permissions.
 */
public interface PluginManager {
	/** The plug-in of this name, or null. */
	Plugin getPlugin(String name);

	Plugin[] getPlugins();

	boolean isPluginEnabled(String name);

	boolean isPluginEnabled(Plugin plugin);

	/** Calls each handler that takes the event, by priority. */
	void callEvent(Event event);

	/** Registers the listener's {@link org.bukkit.event.EventHandler} methods. */
	void registerEvents(Listener listener, Plugin plugin);

	void enablePlugin(Plugin plugin);

	/** Calls onDisable and drops the plug-in's tasks, listeners and channels. */
	void disablePlugin(Plugin plugin);

	/** The registered permission of this name (case ignored), or null. */
	Permission getPermission(String name);

	/** Registers a permission; IllegalArgumentException if the name is taken. */
	void addPermission(Permission perm);
}
