package be.velledex.titlemotdacore.license;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Licence key and language of the plugin: messages by key, the message
 * prefix and the plugin they belong to.
 */
public class LicenseKey {
	public static String value = null;
	private static LicenseKey instance = null;
	private static Map<String, String> messages = new HashMap<String, String>();
	private Plugin plugin = null;

	public LicenseKey(Plugin plugin, String value) {
		this.plugin = plugin;
		LicenseKey.value = value;
		instance = this;
	}

	public static LicenseKey getInstance() {
		return instance;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Add a message, replacing the one under that key
	 */
	public void addMessage(String key, String message) {
		messages.put(key, message);
	}

	/**
	 * Add a default message, kept only when the key has none
	 */
	public void addDefault(String key, String message) {
		messages.putIfAbsent(key, message);
	}

	/**
	 * Get a message
	 * 
	 * @param key
	 *            Message key
	 * @return Message, or the key itself when there is none
	 */
	public static String get(String key) {
		return messages.getOrDefault(key, key);
	}

	/**
	 * Get the message prefix
	 * 
	 * @param plain
	 *            True for the prefix without colours
	 * @param player
	 *            Receiver, null for the console
	 * @return Prefix
	 */
	public static String getPrefix(boolean plain, Player player) {
		String name = instance == null ? "" : instance.getPlugin().getName();
		return plain ? "[" + name + "] " : "&8[&6" + name + "&8] &r";
	}
}
