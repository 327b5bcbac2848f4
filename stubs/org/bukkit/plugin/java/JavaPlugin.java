// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The base class of a plug-in's main class.
 */
public abstract class JavaPlugin implements Plugin {
	private boolean enabled;
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;

	/** Gives the plug-in its server, description and data folder (public for the stand-in server). */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	/** Enables (onEnable) or disables (onDisable) the plug-in, if not already so. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled)
				onEnable();
			else
				onDisable();
		}
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	@Override
	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Logger getLogger() {
		if (logger == null) {
			logger = new Logger(getName(), null) {
				@Override
				public void log(LogRecord record) {
					// Bukkit's plug-in logger hands each record to the server's logger, which
					// shows the level; this stub prints the record to standard output without its
					// level.
					System.out.println("[" + getName() + "] " + new SimpleFormatter().formatMessage(record));
					if (record.getThrown() != null)
						record.getThrown().printStackTrace(System.out);
				}
			};
		}
		return logger;
	}

	@Override
	public InputStream getResource(String filename) {
		if (filename == null)
			throw new IllegalArgumentException("Filename cannot be null");
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	@Override
	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.equals(""))
			throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		resourcePath = resourcePath.replace('\\', '/');
		File outFile = new File(dataFolder, resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null)
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			if (outFile.exists() && !replace) {
				getLogger().log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile
						+ " because " + outFile.getName() + " already exists.");
				return;
			}
			outFile.getParentFile().mkdirs();
			Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			getLogger().log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
		}
	}

	/** The command of plugin.yml of this name or alias, or null. */
	public PluginCommand getCommand(String name) {
		// Bukkit lowercases the name and, failing a match, also tries it prefixed with the
		// plug-in's name and a colon; this stub looks the name up only as given.
		PluginCommand command = server.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
