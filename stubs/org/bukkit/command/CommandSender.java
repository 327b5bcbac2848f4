// Stand-in for the Bukkit API (org.bukkit.command.CommandSender).
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

/**
 * Who runs a command: a player or the console.
 */
public interface CommandSender {
	void sendMessage(String message);

	String getName();

	Server getServer();

	boolean isOp();

	void setOp(boolean value);

	/** Whether it was granted; if not, the registered permission's default decides (unregistered: OP). */
	boolean hasPermission(String name);

	boolean hasPermission(Permission perm);
}
