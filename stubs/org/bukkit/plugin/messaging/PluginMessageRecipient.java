// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.PluginMessageRecipient).
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/**
 * Something a plug-in message can be sent to.
 */
public interface PluginMessageRecipient {
	/**
	 * Sends a message on a channel the plug-in registered as outgoing.
	 */
	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
