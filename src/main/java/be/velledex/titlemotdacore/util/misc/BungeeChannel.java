/*
 * Talks to a proxy over plugin messaging channels. Outgoing requests are written as UTF strings
 * into a byte buffer and sent from asynchronous scheduler tasks. Replies arrive in
 * onPluginMessageReceived, which fills the static server list, the current server name and the
 * per-server player counts. The constructor stores the instance, registers the channels and calls
 * reload, which clears the list and requests both the server list and the current server. A
 * server-list reply then requests a count for each listed server, so counts fill in only after two
 * round trips, and getters return empty or zero until then.
 */
package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.BasePlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class BungeeChannel implements PluginMessageListener {

	/**
	 * Public and mutable; it is cleared by reload and replaced in full on each server-list reply.
	 */
	public static List<String> serversList = new ArrayList<String>();
	private static String currentServer = "";
	/**
	 * Keys are lower-cased server names, so lookups ignore case.
	 */
	private static TreeMap<String, Integer> playerCount = new TreeMap<String, Integer>();
	Plugin plugin = null;

	public BungeeChannel(Plugin plugin) {
		this.plugin = plugin;
		// Set during construction, so a second construction replaces the instance that getInstance
		// returns.
		instance = this;
		registerChannels();
		// Runs after registerChannels so that the requests reload queues go out on channels that
		// are already registered.
		reload();
	}

	public void reload() {
		// Clearing first makes the isEmpty check inside fetchServers pass, so a new request is
		// sent.
		serversList.clear();
		fetchServers();
		fetchCurrentServer();
	}

	private static BungeeChannel instance;

	public static BungeeChannel getInstance() {
		return instance;
	}

	/**
	 * Unregisters under BasePlugin's instance rather than the stored plugin; being static, it can
	 * be called without an instance.
	 */
	public static void disable() {
		BasePlugin
				.getInstance()
				.getServer()
				.getMessenger()
				.unregisterOutgoingPluginChannel(BasePlugin.getInstance(),
						StringDecoder.decode(""));
		BasePlugin
				.getInstance()
				.getServer()
				.getMessenger()
				.unregisterIncomingPluginChannel(BasePlugin.getInstance(),
						StringDecoder.decode(""));
	}

	public void registerChannels() {
		plugin.getServer()
				.getMessenger()
				.registerOutgoingPluginChannel(plugin,
						StringDecoder.decode(""));
		plugin.getServer()
				.getMessenger()
				.registerIncomingPluginChannel(plugin,
						StringDecoder.decode(""), this);
	}

	public static List<String> getServersList() {
		return serversList;
	}

	public static String getCurrentServer() {
		return currentServer;
	}

	/**
	 * Names not in the map, such as servers whose count reply has not come yet, count as 0; a null
	 * name throws NullPointerException.
	 */
	public static int getPlayerCount(String servername) {
		if (playerCount.containsKey(servername.toLowerCase())) {
			return playerCount.get(servername.toLowerCase());
		}
		return 0;
	}

	/**
	 * Sums only the servers in the current list; a list [a, b] with a=3 and b missing gives 3.
	 */
	public static int getTotalPlayerCount() {
		int ret = 0;
		for (String servername : serversList) {
			ret += getPlayerCount(servername);
		}
		return ret;
	}

	/**
	 * Writes a decoded subcommand and then the target server, and sends them through the given
	 * player rather than through the server.
	 */
	public void connectServer(final Player p, final String server) {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(StringDecoder.decode(""));
							out.writeUTF(server);
							p.sendPluginMessage(plugin, StringDecoder.decode(""), b.toByteArray());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Unlike the other senders, it uses the channel the caller gives, and it ignores failures
	 * without printing them.
	 */
	public void sendData(final String channel, final String command, final String value) {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(command); // Command
							out.writeUTF(value); // Value

							plugin.getServer().sendPluginMessage(plugin, channel, b.toByteArray());
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Writes a subcommand, the player name and the target server, and sends them through the
	 * server's messenger instead of through a player.
	 */
	public void connectServer(final String playername, final String server) {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(StringDecoder.decode(""));
							out.writeUTF(playername);
							out.writeUTF(server);
							plugin.getServer()
									.sendPluginMessage(
											plugin,
											StringDecoder.decode(""),
											b.toByteArray());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	public void fetchServers() {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						// The check runs inside the task, so if a reply fills the list before the
						// task runs, no request is sent.
						if (serversList.isEmpty()) {
							try {
								out.writeUTF(StringDecoder.decode(""));
								plugin.getServer()
										.sendPluginMessage(
												plugin,
												StringDecoder.decode(""),
												b.toByteArray());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	public void fetchCurrentServer() {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(StringDecoder.decode(""));
							plugin.getServer()
									.sendPluginMessage(
											plugin,
											StringDecoder.decode(""),
											b.toByteArray());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	public void fetchPlayerCount(final String server) {
		BasePlugin.getInstance().getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						try {
							out.writeUTF(StringDecoder.decode(""));
							out.writeUTF(server);

							plugin.getServer().sendPluginMessage(plugin, StringDecoder.decode(""), b.toByteArray());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Sends one asynchronous request per listed server; an empty list sends nothing.
	 */
	public void fetchPlayerCount() {
		for (String server : serversList) {
			fetchPlayerCount(server);
		}
	}

	public void onPluginMessageReceived(String channel, Player player,
			byte[] message) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(
					message));
			// The first UTF string picks the reply type, and the rest is read in that reply's
			// field order; any read error drops the whole message without a trace.
			String subchannel = in.readUTF();
			if (subchannel.equals(StringDecoder.decode(""))) {
				String servername = in.readUTF();
				int playercount = in.readInt();
				// Stored lower-cased to match the lookup in getPlayerCount.
				playerCount.put(servername.toLowerCase(), playercount);
			} else if (subchannel.equals(StringDecoder.decode(""))) {
				// The list is split on a decoded separator and replaces the old list in full;
				// count requests for each name follow.
				String[] list = in.readUTF().split(StringDecoder.decode(""));
				serversList.clear();
				for (String s : list) {
					serversList.add(s);
				}
				// Update player count
				fetchPlayerCount();
			} else if (subchannel.equals(StringDecoder.decode(""))) {
				// Replaced on each reply; it stays "" until the first reply arrives.
				currentServer = in.readUTF();
			}
		} catch (Exception ex) {
		}
	}
}
