// Stand-in for the Bukkit API (org.bukkit.World).
package org.bukkit;

/**
 * A world of the server.
 */
public interface World {
	String getName();
}
