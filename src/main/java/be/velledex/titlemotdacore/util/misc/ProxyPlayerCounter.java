package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.BasePlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Proxy player counter
 *
 */
public class ProxyPlayerCounter implements PluginMessageListener {
	private static TreeMap<String, Integer> serverCounts = new TreeMap<String, Integer>();
	Plugin plugin = null;

	public ProxyPlayerCounter(Plugin plugin) {
		this.plugin = plugin;
		instance = this;
		registerChannels();
	}

	private static ProxyPlayerCounter instance;

	/**
	 * Get instance
	 * 
	 * @return Instance
	 */
	public static ProxyPlayerCounter getInstance() {
		return instance;
	}

	/**
	 * Register listening to player count events
	 */
	public void registerChannels() {
		plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin,
				StringDecoder.decode(""));
		plugin.getServer()
				.getMessenger()
				.registerIncomingPluginChannel(plugin,
						StringDecoder.decode(""),
						this);
	}

	/**
	 * Get player count of server
	 * 
	 * @param server
	 *            Server name
	 * @return Player Count
	 */
	public static int getPlayerCount(String server) {
		if (serverCounts.containsKey(server.toLowerCase())) {
			return serverCounts.get(server.toLowerCase());
		} else {
			// Update server counts
			getInstance().requestCount(server);
		}
		return 0;
	}

	/**
	 * Get global server player count
	 * 
	 * @return Global player count
	 */
	public static int getGlobalCount() {
		if (serverCounts.containsKey(StringDecoder.decode(""))) {
			return serverCounts.get(StringDecoder.decode(""));
		} else {
			return 0;
		}
	}

	/**
	 * Request player count of server
	 * 
	 * @param name
	 *            Server name
	 */
	public void requestCount(final String name) {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(StringDecoder.decode(""));
							out.writeUTF(name); // Server
							plugin.getServer().sendPluginMessage(plugin,
									StringDecoder.decode(""),
									b.toByteArray());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Request counts of all available servers
	 */
	public void requestAllCounts() {
		for (String server : serverCounts.keySet()) {
			requestCount(server);
		}
	}

	@Override
	public void onPluginMessageReceived(String channel, Player player,
			byte[] message) {
		try {
			// Check the validity of the received data
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(
					message));
			if (in.readUTF().equals(StringDecoder.decode(""))) {
				String server = in.readUTF();
				int currentPlayerCount = in.readInt();
				serverCounts.put(server.toLowerCase(), currentPlayerCount);
			}
		} catch (Exception ex) {
		}

	}
}
