// Stand-in for the host server: its plug-in message channels.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * The outgoing channels and incoming listeners of the plug-ins.
 */
public class StandInMessenger implements Messenger {
	private record Channel(Plugin plugin, String channel, PluginMessageListener listener) {
	}

	private final List<Channel> outgoing = new ArrayList<Channel>();
	private final List<Channel> incoming = new ArrayList<Channel>();

	private static void check(Plugin plugin, String channel) {
		if (plugin == null || channel == null)
			throw new IllegalArgumentException("Plugin and channel cannot be null");
	}

	@Override
	public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		check(plugin, channel);
		if (!isOutgoingChannelRegistered(plugin, channel))
			outgoing.add(new Channel(plugin, channel, null));
	}

	@Override
	public synchronized void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
		check(plugin, channel);
		outgoing.removeIf(c -> c.plugin == plugin && c.channel.equals(channel));
	}

	@Override
	public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.stream().anyMatch(c -> c.plugin == plugin && c.channel.equals(channel));
	}

	@Override
	public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel,
			PluginMessageListener listener) {
		check(plugin, channel);
		if (listener == null)
			throw new IllegalArgumentException("Listener cannot be null");
		incoming.add(new Channel(plugin, channel, listener));
	}

	@Override
	public synchronized void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
		check(plugin, channel);
		incoming.removeIf(c -> c.plugin == plugin && c.channel.equals(channel));
	}

	/** Drops every channel of the plug-in (when it is disabled). */
	synchronized void unregisterAll(Plugin plugin) {
		outgoing.removeIf(c -> c.plugin == plugin);
		incoming.removeIf(c -> c.plugin == plugin);
	}

	/**
	 * Throws unless the enabled plug-in registered the outgoing channel and the message fits.
	 */
	void validate(Plugin plugin, String channel, byte[] message) {
		check(plugin, channel);
		if (message == null || message.length > 32766)
			throw new IllegalArgumentException("Message cannot be null or over 32766 bytes");
		if (!plugin.isEnabled())
			throw new IllegalArgumentException("Plugin must be enabled to send messages");
		if (!isOutgoingChannelRegistered(plugin, channel))
			throw new IllegalArgumentException(
					"Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
	}

	@Override
	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		List<Channel> listeners;
		synchronized (this) {
			listeners = new ArrayList<Channel>(incoming);
		}
		for (Channel c : listeners) {
			if (!c.channel.equals(channel))
				continue;
			try {
				c.listener.onPluginMessageReceived(channel, source, message);
			} catch (Throwable ex) {
				System.out.println("[Server] Could not pass incoming plugin message to " + c.plugin.getName());
				ex.printStackTrace(System.out);
			}
		}
	}
}
