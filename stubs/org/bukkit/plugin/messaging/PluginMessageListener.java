// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.PluginMessageListener).
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

/**
 * Receives plug-in messages of a channel.
 */
public interface PluginMessageListener {
	void onPluginMessageReceived(String channel, Player player, byte[] message);
}
