// Stand-in for the Bukkit API (org.bukkit.entity.Player).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.messaging.PluginMessageRecipient;

/**
 * An online player.
 */
public interface Player extends OfflinePlayer, CommandSender, PluginMessageRecipient {
	String getDisplayName();

	/**
	 * Shows a title and subtitle with these fade-in, stay and fade-out times (ticks); a null title
	 * or subtitle leaves that part as it is.
	 */
	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	Location getLocation();

	World getWorld();
}
