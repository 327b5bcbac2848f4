// Stand-in for the Bukkit API (org.bukkit.permissions.Permissible).
package org.bukkit.permissions;

/**
 * Something that has permissions.
 */
public interface Permissible extends ServerOperator {
	/**
	 * Whether the permission of this name is granted; if it was never set, the registered
	 * permission's default decides (an unregistered one counts as OP).
	 */
	boolean hasPermission(String name);

	boolean hasPermission(Permission perm);
}
