package be.velledex.titlemotdacore.placeholders;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

/**
 * A replacer whose value is a location, shown as its world and block
 * coordinates
 */
public abstract class LocationPlaceholderReplacer extends PlaceholderReplacer {

	/**
	 * Get the location for a player
	 * 
	 * @return Location or null for none
	 */
	public abstract Location getLocation(String placeholder, OfflinePlayer player);

	@Override
	public String getResult(String placeholder, OfflinePlayer player) {
		Location location = getLocation(placeholder, player);
		if (location == null)
			return "";
		return location.getWorld().getName() + " " + location.getBlockX() + " "
				+ location.getBlockY() + " " + location.getBlockZ();
	}
}
