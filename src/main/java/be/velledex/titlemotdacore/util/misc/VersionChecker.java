/*
 * Sends the plugin's name, version, a digest of its file and that file's zip entry count to a
 * remote service, then acts on the JSON reply. A numeric status field and the first listed author
 * choose the outcome: one branch logs the reply's message and disables the plugin, the other only
 * logs it. Failures in the request, the parsing or the casts are swallowed, leaving the plugin
 * running.
 */
package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.util.Digests;
import be.velledex.titlemotdacore.util.HttpFetcher;
import be.velledex.titlemotdacore.util.ZipEntryCounter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.json.simple.parser.JSONParser;

/**
 * Reports the plugin to a remote service, logs the message it returns and
 * disables the plugin when the service asks for it.
 */
public class VersionChecker {

	public static void checkPlugin(Plugin plugin) {
		// This cast sits outside the try, so a plugin that is not a BasePlugin throws
		// ClassCastException to the caller.
		BasePlugin base = (BasePlugin) plugin;
		try {
			// The request string joins decoded literal pieces with the plugin values. decode keys
			// each piece on checkPlugin as its caller.
			String response = HttpFetcher
					.fetch(StringDecoder.decode("")
							+ plugin.getName()
							+ StringDecoder.decode("")
							+ plugin.getDescription().getVersion()
							+ StringDecoder.decode("")
							+ Digests.hashFile(base.getFile())
							+ StringDecoder.decode("")
							+ ZipEntryCounter.countZipEntries(base.getFile()),
					new String[0], 500).getBody();
			// An empty body ends the check with no action.
			if (response.equals("") || response == null)
				return;
			JSONParser parser = new JSONParser();
			Object obj = parser.parse(response);
			org.json.simple.JSONObject jsonObj = (org.json.simple.JSONObject) obj;
			// The status must be a JSON integer, which json-simple returns as Long; any other type
			// fails the cast and the catch ends the check. An empty author list fails the same
			// way.
			if (((Long) jsonObj.get(StringDecoder.decode("")))
					.longValue() == 0
					|| ((String) plugin.getDescription().getAuthors().get(0))
							.equals(StringDecoder.decode("")) == false) {
				String message = (String) jsonObj.get(StringDecoder
						.decode(""));
				// The logged line is a LicenseKey value, a decoded piece and the reply's message.
				PluginLogger.error(LicenseKey.get(StringDecoder
						.decode("")) + StringDecoder.decode("") + message);
				Bukkit.getPluginManager().disablePlugin(plugin);
			} else if (((Long) jsonObj.get(StringDecoder
					.decode(""))).longValue() == 2
					|| ((String) plugin.getDescription().getAuthors().get(0))
							.equals(StringDecoder.decode("")) == false) {
				String message = (String) jsonObj.get(StringDecoder
						.decode(""));
				PluginLogger.error(LicenseKey.get(StringDecoder
						.decode("")) + StringDecoder.decode("") + message);
			}
		} catch (Exception e) {
		}
	}
}
