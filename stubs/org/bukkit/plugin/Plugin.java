// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin).
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

/**
 * A plug-in of the server.
 */
public interface Plugin extends CommandExecutor {
	/** The folder of the plug-in's files, plugins/&lt;name&gt;. */
	File getDataFolder();

	PluginDescriptionFile getDescription();

	/** A resource of the plug-in's jar, or null. */
	InputStream getResource(String filename);

	/** Copies a resource of the jar to the data folder, unless it is there and replace is false. */
	void saveResource(String resourcePath, boolean replace);

	Server getServer();

	boolean isEnabled();

	void onLoad();

	void onEnable();

	void onDisable();

	/** A logger whose lines start with "[name] ". */
	Logger getLogger();

	String getName();
}
