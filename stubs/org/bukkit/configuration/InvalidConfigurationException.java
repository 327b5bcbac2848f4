// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException).
package org.bukkit.configuration;

/**
 * Text that is not a valid configuration.
 */
public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String msg) {
		super(msg);
	}
}
