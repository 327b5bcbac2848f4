package be.velledex.titlemotdacore.messaging;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Console logger of the plugin. Creating it sets the logger that the static
 * methods write to.
 */
public class PluginLogger {
	private static Logger logger = Logger.getLogger("Minecraft");

	public PluginLogger(Plugin plugin) {
		logger = plugin.getLogger();
	}

	public static void info(String message) {
		logger.info(message);
	}

	public static void warning(String message) {
		logger.warning(message);
	}

	public static void error(String message) {
		logger.severe(message);
	}

	public static void logException(Throwable ex) {
		logger.log(Level.SEVERE, ex.getMessage(), ex);
	}
}
