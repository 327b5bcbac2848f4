/*
 * Shows a title when a player joins. Players who have played before get the first matching re-join
 * group, and new players get the first matching first-join group.
 */
package be.velledex.titlemotda.listeners;

import be.velledex.titlemotda.TitleConfig;
import be.velledex.titlemotda.TitleMotdAdvanced;
import be.velledex.titlemotdacore.listeners.BaseListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class JoinListener extends BaseListener {

	public JoinListener(Plugin plugin) {
		super(plugin);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// List order sets priority, and break stops after one title. If no group passes canSee, no
		// title is shown.
		if (p.hasPlayedBefore()) {
			for (TitleConfig titleConfig : ((TitleMotdAdvanced) getPlugin())
					.getTitleReJoinGroups()) {
				if (titleConfig.canSee(p)) {
					titleConfig.showTitle(p);
					break;
				}
			}
		} else {

			for (TitleConfig titleConfig : ((TitleMotdAdvanced) getPlugin())
					.getTitleFirstJoinGroups()) {
				if (titleConfig.canSee(p)) {
					titleConfig.showTitle(p);
					break;
				}
			}
		}

	}
}
