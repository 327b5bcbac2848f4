package be.velledex.titlemotdacore.placeholders;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Gives the value of a placeholder for a player
 */
public abstract class PlaceholderReplacer {
	protected Object[] args = null;

	/**
	 * Get the value for an online player
	 * 
	 * @param placeholder
	 *            Placeholder name found in the text
	 * @param player
	 *            Player
	 * @return Value
	 */
	public String getResult(String placeholder, Player player) {
		return getResult(placeholder, (OfflinePlayer) player);
	}

	/**
	 * Get the value for an offline player
	 * 
	 * @param placeholder
	 *            Placeholder name found in the text
	 * @param player
	 *            Offline player
	 * @return Value
	 */
	public abstract String getResult(String placeholder, OfflinePlayer player);
}
