package be.velledex.titlemotdacore.util.misc;

import org.bukkit.Bukkit;

/**
 * Server version
 */
public class ServerVersion {
	private static String version = "";
	private static boolean newVersion = true;

	/**
	 * Get the server version
	 * 
	 * @return Server version
	 */
	public static String getVersion() {
		if (version.equals("")) {
			String packageName = Bukkit.getServer().getClass().getPackage()
					.getName();
			version = packageName.split(StringDecoder.decode(""))[3];
			if (getVersion().contains(StringDecoder.decode("")) || getVersion().contains(StringDecoder.decode("")) || getVersion().contains(StringDecoder.decode(""))) {
				newVersion = true;
			} else {
				newVersion = false;
			}
		}
		return version;
	}

	/**
	 * Check if the server version is one of the matched versions
	 * 
	 * @return true if the version matches
	 */
	public static boolean isNewVersion() {
		if (!version.equals("")) {
			return newVersion;
		} else {
			if ((getVersion().contains(StringDecoder.decode("")) || getVersion().contains(StringDecoder.decode("")) || getVersion().contains(StringDecoder.decode("")))) {
				newVersion = true;
				return true;
			} else {
				newVersion = false;
				return false;
			}
		}

	}

	/**
	 * Check if the server version contains the version string
	 * 
	 * @return Yes if the version string is given
	 */
	public static boolean matchesServerVersion() {
		return Bukkit.getVersion().contains(StringDecoder.decode(""));
	}
}
