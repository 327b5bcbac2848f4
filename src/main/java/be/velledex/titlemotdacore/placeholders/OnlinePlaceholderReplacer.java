package be.velledex.titlemotdacore.placeholders;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * A replacer that only has a value for online players
 */
public abstract class OnlinePlaceholderReplacer extends PlaceholderReplacer {

	@Override
	public abstract String getResult(String placeholder, Player player);

	/**
	 * Empty unless the player is online
	 */
	@Override
	public String getResult(String placeholder, OfflinePlayer player) {
		return player instanceof Player ? getResult(placeholder, (Player) player) : "";
	}
}
