// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

/**
 * A player, online or not.
 */
public interface OfflinePlayer extends ServerOperator {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	/** The online player, or null when offline. */
	Player getPlayer();

	/** Whether the player had played here before his current (or last) session. */
	boolean hasPlayedBefore();
}
