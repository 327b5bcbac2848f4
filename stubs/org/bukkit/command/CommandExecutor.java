// Stand-in for the Bukkit API (org.bukkit.command.CommandExecutor).
package org.bukkit.command;

/**
 * Runs a command.
 */
public interface CommandExecutor {
	/**
	 * Runs the command; false makes the command show its usage.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
