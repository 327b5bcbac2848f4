// Stand-in for the Bukkit API (org.bukkit.Server).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server the plug-ins run in.
 */
public interface Server extends PluginMessageRecipient {
	/** Server version, ending in "(MC: version)". */
	String getVersion();

	String getBukkitVersion();

	Collection<? extends Player> getOnlinePlayers();

	/** The online player of this name or else the shortest name it starts. */
	Player getPlayer(String name);

	/** The online player of this name (case ignored). */
	Player getPlayerExact(String name);

	/** The player of this name, online or not. */
	OfflinePlayer getOfflinePlayer(String name);

	/** Every player who has played here. */
	OfflinePlayer[] getOfflinePlayers();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Messenger getMessenger();

	ConsoleCommandSender getConsoleSender();

	World getWorld(String name);

	/** The plug-in command of this label or alias, or null. */
	PluginCommand getPluginCommand(String name);
}
