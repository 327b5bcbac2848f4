/*
 * Stores the plugin passed to its constructor and has no other behaviour.
 */
package be.velledex.titlemotdacore;

import org.bukkit.plugin.Plugin;

/**
 * Changelog of the plugin
 */
public class ChangelogManager {
	private Plugin plugin = null;

	public ChangelogManager(Plugin plugin) {
		this.plugin = plugin;
	}
}
