// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A player, online or not.
 */
public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	/** The online player, or null when offline. */
	Player getPlayer();

	/** Whether he had played here before his current (or last) session. */
	boolean hasPlayedBefore();

	boolean isOp();

	void setOp(boolean value);
}
