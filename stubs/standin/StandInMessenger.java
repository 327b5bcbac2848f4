// Stand-in for the host server: its plug-in message channels.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * The channels of the plug-ins: outgoing ones, and incoming ones with their listeners.
 */
public class StandInMessenger implements Messenger {
	private record Channel(Plugin plugin, String channel, PluginMessageListener listener) {
		Channel {
			if (plugin == null || channel == null)
				throw new IllegalArgumentException("Plugin and channel cannot be null");
		}
	}

	private final List<Channel> channels = new ArrayList<Channel>();

	@Override
	public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		if (!channels.contains(new Channel(plugin, channel, null)))
			channels.add(new Channel(plugin, channel, null));
	}

	@Override
	public synchronized void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
		channels.remove(new Channel(plugin, channel, null));
	}

	@Override
	public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Listener cannot be null");
		// Bukkit throws on a repeated registration and checks the channel name; this stub does
		// neither and adds a duplicate entry.
		channels.add(new Channel(plugin, channel, listener));
	}

	@Override
	public synchronized void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
		channels.removeIf(c -> c.plugin == plugin && c.channel.equals(channel) && c.listener != null);
	}

	/** Drops the channels of a plug-in being disabled. */
	synchronized void unregisterAll(Plugin plugin) {
		channels.removeIf(c -> c.plugin == plugin);
	}

	/** Throws unless the enabled plug-in registered the outgoing channel and the message fits. */
	synchronized void validate(Plugin plugin, String channel, byte[] message) {
		// Bukkit throws ChannelNotRegisteredException or MessageTooLargeException for those two
		// cases; this stub throws IllegalArgumentException for all of them.
		if (!channels.contains(new Channel(plugin, channel, null)) || !plugin.isEnabled()
				|| message == null || message.length > 32766)
			throw new IllegalArgumentException("Cannot send a plugin message through the channel `" + channel
					+ "' (unregistered, plugin disabled, or no or too large a message)");
	}

	@Override
	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		List<Channel> listeners;
		synchronized (this) {
			listeners = new ArrayList<Channel>(channels);
		}
		for (Channel c : listeners) {
			try {
				if (c.listener != null && c.channel.equals(channel))
					c.listener.onPluginMessageReceived(channel, source, message);
			} catch (Throwable ex) {
				System.out.println("[Server] Could not pass incoming plugin message to " + c.plugin.getName());
				ex.printStackTrace(System.out);
			}
		}
	}
}
