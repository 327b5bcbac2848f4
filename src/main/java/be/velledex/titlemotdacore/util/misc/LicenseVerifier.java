/*
 * Checks the plugin's license key and build against a remote service and, depending on the JSON
 * reply, either returns or blocks the calling thread forever. The key's ends pick between
 * disabling the plugin and a resource integrity check; a request is then built from the plugin
 * name, version, jar hash, build id, jar entry count and the key's middle part. Every exception is
 * swallowed, so any failure simply makes verify return.
 */
package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.core.build.BuildInfo;
import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.util.Digests;
import be.velledex.titlemotdacore.util.HttpFetcher;
import be.velledex.titlemotdacore.util.ResourceHasher;
import be.velledex.titlemotdacore.util.ZipEntryCounter;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LicenseVerifier {
	public static void verify(Plugin p) {
		BasePlugin plugin = (BasePlugin) p;
		// Self check
		try {
			// The plugin is disabled only when the key matches neither the start marker nor the
			// end marker; matching either one leads to the integrity check.
			if (!LicenseKey.value.startsWith(StringDecoder.decode("")) && !LicenseKey.value
					.endsWith(StringDecoder.decode(""))) {
				BasePlugin.getInstance().disablePlugin();
			} else {
				// Check integrity of the resources
				ResourceHasher.checkIntegrity();
			}
			// The key is sent without its first and last three characters, so a 10-character key
			// sends characters 3 to 6; a key shorter than six characters throws and verify
			// returns.
			String data = HttpFetcher
					.fetch(StringDecoder.decode("")
							+ p.getName()
							+ StringDecoder.decode("")
							+ p.getDescription().getVersion()
							+ StringDecoder.decode("")
							+ Digests
									.hashFile(plugin.getFile())
							+ StringDecoder.decode("")
							+ BuildInfo.id
							+ StringDecoder.decode("")
							+ ZipEntryCounter
									.countZipEntries(plugin.getFile())
							+ StringDecoder.decode("")
							+ LicenseKey.value.substring(3,
									LicenseKey.value.length() - 3),
							new String[0], 1000).getResponse();
			// An empty response skips the reply check entirely.
			if (!(data.equals("") || data == null)) {
				JSONParser parser = new JSONParser();
				JSONObject object = (JSONObject) parser.parse(data);
				// The cast to long is there because the JSON parser yields whole numbers as Long;
				// a missing code key fails on unboxing and is swallowed.
				long errorCode = (long) object.get(StringDecoder.decode(""));
				// An empty author list throws here and is swallowed, so no blocking happens.
				if (errorCode == 0 || !p.getDescription().getAuthors().get(0)
						.equals(StringDecoder.decode(""))) {
					// Block the calling thread forever
					while (true) {
					}
				}
			}
		} catch (Exception ex) {
		}
	}
}
