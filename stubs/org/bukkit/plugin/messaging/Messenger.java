// Stand-in for the Bukkit API (org.bukkit.plugin.messaging.Messenger).
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The plug-in message channels of the plug-ins.
 */
public interface Messenger {
	void registerOutgoingPluginChannel(Plugin plugin, String channel);

	void unregisterOutgoingPluginChannel(Plugin plugin, String channel);

	void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

	void unregisterIncomingPluginChannel(Plugin plugin, String channel);

	/**
	 * Hands a message a player's client sent to the listeners of its channel.
	 */
	void dispatchIncomingMessage(Player source, String channel, byte[] message);
}
