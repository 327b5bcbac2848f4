package be.velledex.titlemotda.api;

import be.velledex.titlemotda.TitleConfig;
import be.velledex.titlemotda.TitleMotdAdvanced;
import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.output.title.TitleSender;

import org.bukkit.entity.Player;

/**
 * Static lookups over the running plugin's groups. The instance must be a TitleMotdAdvanced whose
 * group lists are loaded.
 */
public class TitleMotdAdvancedAPI {
	/**
	 * Get a title re-join group by name
	 * 
	 * @param groupName
	 * @return Title group
	 */
	public static TitleConfig getTitleReJoinGroupByName(String groupName) {
		for (TitleConfig group : ((TitleMotdAdvanced) BasePlugin.getInstance())
				.getTitleReJoinGroups()) {
			// The match ignores case, and the first group in list order wins. Returns null when
			// nothing matches.
			if (group.getName().equalsIgnoreCase(groupName))
				return group;
		}
		return null;
	}

	/**
	 * Get a title first-join group by name
	 * 
	 * @param groupName
	 * @return Title group
	 */
	public static TitleConfig getTitleFirstJoinGroupByName(String groupName) {
		for (TitleConfig group : ((TitleMotdAdvanced) BasePlugin.getInstance())
				.getTitleFirstJoinGroups()) {
			if (group.getName().equalsIgnoreCase(groupName))
				return group;
		}
		return null;
	}

	/**
	 * Get a title re-join group by player permission
	 * 
	 * @param player
	 * @return Title group
	 */
	public static TitleConfig getTitleGroupByPermission(Player player) {
		for (TitleConfig group : ((TitleMotdAdvanced) BasePlugin.getInstance())
				.getTitleReJoinGroups()) {
			// Uses the same first-canSee rule as the join listener, so list order decides. Returns
			// null if no group fits.
			if (group.canSee(player))
				return group;
		}
		return null;
	}

	/**
	 * Send title to a player
	 * 
	 * @param player
	 *            Player
	 * @param title
	 *            Title
	 * @param subtitle
	 *            Subtitle
	 * @param fadeIn
	 *            Fade in (ticks)
	 * @param stay
	 *            Stay (ticks)
	 * @param fadeOut
	 *            Fade out (ticks)
	 */
	public static void sendTitle(Player player, String title, String subtitle,
			int fadeIn, int stay, int fadeOut) {
		// TitleSender takes fadeOut before stay. For example, sendTitle(p, t, s, 10, 70, 20)
		// builds TitleSender(t, s, 10, 20, 70).
		TitleSender titleSender = new TitleSender(title, subtitle, fadeIn,
				fadeOut, stay);
		titleSender.send(player);
	}

}
